package unnamed;

// Why events were dropped; the number is what the store records.
public enum DropReason {
    INVALID_PAYLOD(5);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }
}
