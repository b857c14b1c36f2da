package app.net;

public class RoomListScreen {

}
