package app.net;

public abstract class View {

}
