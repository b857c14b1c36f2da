package app.net;

public class PlotState {
    public byte cropId;
    public boolean hasPests;
    public boolean hasWeeds;
    public byte health;
    public short minutesLeft;
    public boolean needsWater;
    public int secondsLeft;
    public byte stage;
}
