package app.net;

public class ViewScreen {

}
