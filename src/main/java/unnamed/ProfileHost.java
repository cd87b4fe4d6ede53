package unnamed;

/**
 * Diagnostics of the profile installer as ComponentHelper reports them: a compressed-profile note
 * and each install result code with its data.
 */
public interface ProfileHost {
    void logCompressedProfile();

    void onResultReceived(int code, Object data);
}
