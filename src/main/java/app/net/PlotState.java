package app.net;

/**
 * One plot of a farm (packet 61): the crop on it (-1 = empty), its time left, stage, health and needs.
 */
public final class PlotState {
    public byte cropId;
    public short minutesLeft;
    public int secondsLeft;
    public byte stage;
    public byte health;
    public boolean needsWater;
    public boolean hasWeeds;
    public boolean hasPests;
}
