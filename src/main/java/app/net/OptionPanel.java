package app.net;

public class OptionPanel {

}
