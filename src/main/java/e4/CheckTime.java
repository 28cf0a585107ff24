package e4;

/** Whether Dart has sent a play position to resume from. */
public final class CheckTime {
    /**
     * One shared flag, so its value outlives each activity until reset.
     */
    public static final CheckTime INSTANCE = new CheckTime();

    private boolean open;

    /**
     * Starts false until setOpen(true) is called.
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
