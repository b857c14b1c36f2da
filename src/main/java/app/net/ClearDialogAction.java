package app.net;

public final class ClearDialogAction implements Action {
   ClearDialogAction(MiniGameScreen screen) {
   }

   public final void perform() {
      DialogManager.getInstance().setAction((Action)null);
   }
}
