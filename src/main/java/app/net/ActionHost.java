package app.net;

public class ActionHost {

}
