/*
 * Parcelable creator for FLAC VorbisComment metadata: each parcel goes to the VorbisComment Parcel
 * constructor, and newArray allocates null-filled arrays.
 */
package app.media.metadata;

import io.bidmachine.media3.extractor.metadata.flac.VorbisComment;

public final class VorbisCommentCreator implements android.os.Parcelable.Creator {
	@Override
	public VorbisComment createFromParcel(android.os.Parcel parcel) {
		return new VorbisComment(parcel);
	}

	@Override
	public VorbisComment[] newArray(int size) {
		return new VorbisComment[size];
	}
}
