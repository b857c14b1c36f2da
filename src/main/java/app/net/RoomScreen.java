package app.net;

public class RoomScreen {

}
