/*
 * Parcelable creator that rebuilds EventMessage objects from a Parcel and allocates typed arrays
 * for unparceling them.
 */
package app.media.event;

import io.bidmachine.media3.extractor.metadata.emsg.EventMessage;

public final class EventMessageCreator implements android.os.Parcelable.Creator {
	@Override
	public EventMessage createFromParcel(android.os.Parcel parcel) {
		return new EventMessage(parcel);
	}

	@Override
	public EventMessage[] newArray(int size) {
		return new EventMessage[size];
	}
}
