package app.net;

public class PasswordCallback implements StringCallback {
    public void accept(String a0) {
    }
    public PasswordCallback(PasswordPromptAction a0) {
    }
    public PasswordCallback() {
    }
}
