package crop;

/**
 * The outcome of cropping a photo, as the crop screen's view model holds it
 * (CropPhotoViewModel.cropResult); nothing reads more of it than its type.
 */
public final class CropResult {
}
