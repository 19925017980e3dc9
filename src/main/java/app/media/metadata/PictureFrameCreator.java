/*
 * Rebuilds FLAC PictureFrame metadata through its Parcel constructor and sizes typed arrays for
 * Parcel readers.
 */
package app.media.metadata;

import io.bidmachine.media3.extractor.metadata.flac.PictureFrame;

public final class PictureFrameCreator implements android.os.Parcelable.Creator {
	@Override
	public PictureFrame createFromParcel(android.os.Parcel parcel) {
		return new PictureFrame(parcel);
	}

	@Override
	public PictureFrame[] newArray(int size) {
		return new PictureFrame[size];
	}
}
