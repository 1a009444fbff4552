package unnamed;

/** Checks the cameras a repository found before they are used. */
public interface ValidationHook {
    void validateCameras(CameraInfoSet infos) throws CameraCountException;
}
