package unnamed;

public enum HashAlgorithm {
    SHA256("SHA-256");

    private final String name;

    HashAlgorithm(String name) {
        this.name = name;
    }

    // The name MessageDigest knows the algorithm by.
    public String algorithmName() {
        return name;
    }
}
