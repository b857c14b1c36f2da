/*
 * Routes a numeric reset request to the static cleanup() method of exactly one class, picked by
 * three nested switches on a feature id, a group and a class index. Only two feature ids are
 * matched: one selects five classes from the platform.core package, the other selects eighty-one
 * classes from app.net and app.net.main. Each id accepts only group 0. Any combination that
 * matches no case label falls through every switch and returns without calling anything or raising
 * an error, so a caller gets no signal that its request was ignored.
 */
package app;

import platform.core.Browser;
import platform.core.Code;
import platform.core.Platform;
import platform.core.Device;
import platform.core.Compat;

import app.net.ClientManager;
import app.net.Room;
import app.net.CommandSender;
import app.net.Monster;
import app.net.Board;
import app.net.Companion;
import app.net.Table;
import app.net.Button;
import app.net.Buffer;
import app.net.GameManager;
import app.net.MessageSender;
import app.net.Chat;
import app.net.Storage;
import app.net.Player;
import app.net.SoundPlayer;
import app.net.PacketDispatcher;
import app.net.Dialog;
import app.net.TableRenderer;
import app.net.ResourceLoader;
import app.net.TextStyle;
import app.net.TextInput;
import app.net.ServerRequestSender;
import app.net.Lobby;
import app.net.Effect;
import app.net.Gfx;
import app.net.FriendList;
import app.net.Keypad;
import app.net.Frame;
import app.net.Action;
import app.net.Renderer;
import app.net.Timer;
import app.net.ResultBoard;
import app.net.Animation;
import app.net.Hand;
import app.net.Screen;
import app.net.ServerMessageHandler;
import app.net.Figure;
import app.net.Score;
import app.net.Constants;
import app.net.History;
import app.net.Layout;
import app.net.Ranking;
import app.net.Panel;
import app.net.Assets;
import app.net.MenuScreen;
import app.net.PacketHandler;
import app.net.Hud;
import app.net.Card;
import app.net.Actor;
import app.net.ListView;
import app.net.MenuContext;
import app.net.DataPacketHandler;
import app.net.RoomPacketHandler;
import app.net.main.GameMidlet;
import app.net.main.Game;
import app.net.MessageBox;
import app.net.Menu;
import app.net.Mixer;
import app.net.GamePacketSender;
import app.net.NameList;
import app.net.Notice;
import app.net.Link;
import app.net.Overlay;
import app.net.Options;
import app.net.NetworkSender;
import app.net.Player2;
import app.net.Popup;
import app.net.GameUtil;
import app.net.SplashScreen;
import app.net.PlayerInfo;
import app.net.PacketHandler3;
import app.net.Profile;
import app.net.Parser;
import app.net.Config;
import app.net.Widget;
import app.net.Activity;
import app.net.Queue;
import app.net.Label;
import app.net.Message;
import app.net.GameState;
import app.net.Avatar;

/**
 * Resets the static state of a class, chosen by module id, group and class index.
 */
public abstract class CleanupRegistry {
    /**
     * Takes three ints and returns nothing; the call's whole effect is the one cleanup() it
     * reaches, if any. For example dispatchCleanup(34918, 0, 24) passes the first two switches,
     * matches index 24 and calls GameMidlet.cleanup(), while dispatchCleanup(34918, 1, 24) stops
     * at the group switch and does nothing. Nothing is checked or clamped, so negative or very
     * large values simply miss every case.
     */
    public static void dispatchCleanup(int featureId, int group, int classIndex) {
        // The outer switch is on the feature id; its two labels are the only values that lead
        // anywhere, and a new id needs its own case with its own nested group and index switches.
        switch (featureId) {
            // Platform-level classes: all five imported from platform.core are reachable under
            // this id, one per index 0 through 4.
            case 34495:
                // Only group 0 is defined here, so group numbers other than zero are ignored for
                // this id, the same as for the other id.
                switch (group) {
                    case 0:
                        // The index is a fixed position, not derived from the classes, so the
                        // mapping exists only in these labels; dispatchCleanup(34495, 0, 3)
                        // reaches Device.cleanup(), and index 5 or above reaches nothing.
                        switch (classIndex) {
                            case 0:
                                // If a called cleanup() throws, the exception leaves
                                // dispatchCleanup directly, because nothing here catches it.
                                Browser.cleanup();
                                break;
                            case 1:
                                // Code is the same platform.core type that RecordStore2 returns
                                // from open and takes in register and resolve.
                                Code.cleanup();
                                break;
                            case 2:
                                Platform.cleanup();
                                break;
                            case 3:
                                Device.cleanup();
                                break;
                            case 4:
                                Compat.cleanup();
                                break;
                        }
                        // Leaves the group switch after the index switch; group 0 is its last and
                        // only case, so today this changes nothing, but it stops group 0 from
                        // falling into any group case added after it.
                        break;
                }
                // Required: without it a call with this feature id would fall into the next case
                // label, run the second group switch with the same group and index, and so also
                // invoke a second class's cleanup(); for example index 2 would reset both Platform
                // and CommandSender.
                break;
            // Application classes: indices 0 through 80 cover eighty-one classes from app.net plus
            // GameMidlet and Game from app.net.main.
            case 34918:
                switch (group) {
                    // Group 0 is the only group label under this id; dispatchCleanup(34918, 2, 0)
                    // skips ClientManager and returns without effect.
                    case 0:
                        // Index order follows neither the import list nor the alphabet, so a new
                        // class needs a new label after 80 rather than an inserted one, because
                        // renumbering would make an existing index reset a different class.
                        switch (classIndex) {
                            case 0:
                                // Each case makes one static call and then breaks, so one dispatch
                                // within this table never resets more than one class.
                                ClientManager.cleanup();
                                break;
                            case 1:
                                Room.cleanup();
                                break;
                            case 2:
                                CommandSender.cleanup();
                                break;
                            case 3:
                                Monster.cleanup();
                                break;
                            case 4:
                                Companion.cleanup();
                                break;
                            case 5:
                                Table.cleanup();
                                break;
                            case 6:
                                MessageSender.cleanup();
                                break;
                            case 7:
                                Chat.cleanup();
                                break;
                            case 8:
                                Widget.cleanup();
                                break;
                            case 9:
                                PacketDispatcher.cleanup();
                                break;
                            case 10:
                                Dialog.cleanup();
                                break;
                            case 11:
                                ResourceLoader.cleanup();
                                break;
                            case 12:
                                TextStyle.cleanup();
                                break;
                            case 13:
                                TextInput.cleanup();
                                break;
                            case 14:
                                ServerRequestSender.cleanup();
                                break;
                            case 15:
                                Timer.cleanup();
                                break;
                            case 16:
                                Animation.cleanup();
                                break;
                            case 17:
                                Figure.cleanup();
                                break;
                            case 18:
                                Layout.cleanup();
                                break;
                            case 19:
                                Assets.cleanup();
                                break;
                            case 20:
                                Card.cleanup();
                                break;
                            case 21:
                                Actor.cleanup();
                                break;
                            case 22:
                                ListView.cleanup();
                                break;
                            case 23:
                                DataPacketHandler.cleanup();
                                break;
                            case 24:
                                // GameMidlet and Game (index 74) come from the app.net.main
                                // package, unlike the other classes in this table.
                                GameMidlet.cleanup();
                                break;
                            case 25:
                                Menu.cleanup();
                                break;
                            case 26:
                                GamePacketSender.cleanup();
                                break;
                            case 27:
                                Notice.cleanup();
                                break;
                            case 28:
                                Link.cleanup();
                                break;
                            case 29:
                                Options.cleanup();
                                break;
                            case 30:
                                NetworkSender.cleanup();
                                break;
                            case 31:
                                Player2.cleanup();
                                break;
                            case 32:
                                Popup.cleanup();
                                break;
                            case 33:
                                GameUtil.cleanup();
                                break;
                            case 34:
                                SplashScreen.cleanup();
                                break;
                            case 35:
                                PlayerInfo.cleanup();
                                break;
                            case 36:
                                PacketHandler3.cleanup();
                                break;
                            case 37:
                                Profile.cleanup();
                                break;
                            case 38:
                                Queue.cleanup();
                                break;
                            case 39:
                                Avatar.cleanup();
                                break;
                            case 40:
                                Board.cleanup();
                                break;
                            case 41:
                                Button.cleanup();
                                break;
                            case 42:
                                Buffer.cleanup();
                                break;
                            case 43:
                                GameManager.cleanup();
                                break;
                            case 44:
                                GameState.cleanup();
                                break;
                            case 45:
                                Storage.cleanup();
                                break;
                            case 46:
                                Player.cleanup();
                                break;
                            case 47:
                                SoundPlayer.cleanup();
                                break;
                            case 48:
                                TableRenderer.cleanup();
                                break;
                            case 49:
                                Activity.cleanup();
                                break;
                            case 50:
                                Lobby.cleanup();
                                break;
                            case 51:
                                Effect.cleanup();
                                break;
                            case 52:
                                Gfx.cleanup();
                                break;
                            case 53:
                                FriendList.cleanup();
                                break;
                            case 54:
                                Keypad.cleanup();
                                break;
                            case 55:
                                Frame.cleanup();
                                break;
                            case 56:
                                Action.cleanup();
                                break;
                            case 57:
                                Renderer.cleanup();
                                break;
                            case 58:
                                ResultBoard.cleanup();
                                break;
                            case 59:
                                Hand.cleanup();
                                break;
                            case 60:
                                Screen.cleanup();
                                break;
                            case 61:
                                ServerMessageHandler.cleanup();
                                break;
                            case 62:
                                Score.cleanup();
                                break;
                            case 63:
                                Constants.cleanup();
                                break;
                            case 64:
                                History.cleanup();
                                break;
                            case 65:
                                Ranking.cleanup();
                                break;
                            case 66:
                                Panel.cleanup();
                                break;
                            case 67:
                                MenuScreen.cleanup();
                                break;
                            case 68:
                                PacketHandler.cleanup();
                                break;
                            case 69:
                                Hud.cleanup();
                                break;
                            case 70:
                                Label.cleanup();
                                break;
                            case 71:
                                MenuContext.cleanup();
                                break;
                            case 72:
                                RoomPacketHandler.cleanup();
                                break;
                            case 73:
                                Message.cleanup();
                                break;
                            case 74:
                                Game.cleanup();
                                break;
                            case 75:
                                MessageBox.cleanup();
                                break;
                            case 76:
                                Mixer.cleanup();
                                break;
                            case 77:
                                NameList.cleanup();
                                break;
                            case 78:
                                Overlay.cleanup();
                                break;
                            case 79:
                                Parser.cleanup();
                                break;
                            // Index 80 is the highest label; 81 and above match nothing and the
                            // call returns silently.
                            case 80:
                                Config.cleanup();
                                break;
                        }
                        // Ends group 0 of the application feature; as with the first feature, no
                        // other group is handled.
                        break;
                }
                // This is the last outer case, so this break only matters if another feature id is
                // added after it; an unmatched feature id never reaches any of these blocks.
                break;
        }
    }
}
