package strategy;

/** How an ad manager loads its units; unitCount is how many units it tries. */
public enum LoadStrategy {
    /** Units in order, highest eCPM first, each tried after the previous one fails. */
    WATERFALL_ECPM(3);

    /**
     * Fixed per constant; WATERFALL_ECPM gives 3.
     */
    public final int unitCount;

    LoadStrategy(int unitCount) {
        this.unitCount = unitCount;
    }
}
