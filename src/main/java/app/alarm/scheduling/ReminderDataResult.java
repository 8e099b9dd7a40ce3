/*
 * Immutable Parcelable value holding a note id, a date-time in milliseconds and an optional
 * interval, so a reminder result can travel inside a Bundle. Equality, hashing and the parcel
 * format all cover the same three fields, and the CREATOR reads them back in the order
 * writeToParcel writes them.
 */
package app.alarm.scheduling;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReminderDataResult implements Parcelable {

	private final String noteId;
	private final long dateTimeMs;
	/**
	 * Null means no interval, and that null is kept through equals, hashCode and the parcel.
	 */
	private final Long intervalMs;

	public ReminderDataResult(String noteId, long dateTimeMs, Long intervalMs) {
		this.noteId = noteId;
		this.dateTimeMs = dateTimeMs;
		this.intervalMs = intervalMs;
	}

	public long getDateTimeMs() {
		return dateTimeMs;
	}

	public Long getIntervalMs() {
		return intervalMs;
	}

	public String getNoteId() {
		return noteId;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (!(object instanceof ReminderDataResult)) {
			return false;
		}

		ReminderDataResult that = (ReminderDataResult) object;

		if (!Objects.equals(this.noteId, that.noteId)) {
			return false;
		}

		if (this.dateTimeMs != that.dateTimeMs) {
			return false;
		}

		if (!Objects.equals(this.intervalMs, that.intervalMs)) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		String noteId = this.noteId;
		// Fields are combined with the usual 31 multiplier, and nulls count as 0; for example a
		// null noteId, dateTimeMs 5 and a null interval give (0*31 + 5)*31 + 0 = 155.
		int hash = noteId == null ? 0 : noteId.hashCode();
		hash = hash * 31 + Long.hashCode(dateTimeMs);
		hash = hash * 31;
		Long intervalMs = this.intervalMs;
		hash += intervalMs != null ? intervalMs.hashCode() : 0;
		return hash;
	}

	public String toString() {
		return "ReminderDataResult(noteId=" + this.noteId + ", dateTimeMs=" + this.dateTimeMs + ", intervalMs=" +
				this.intervalMs + ")";
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.noteId);
		out.writeLong(this.dateTimeMs);
		Long intervalMs = this.intervalMs;
		// A 0/1 int flag comes before the optional interval so the reader knows whether a long
		// follows.
		if (intervalMs == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeLong(intervalMs);
		}
	}

	public static final Parcelable.Creator<ReminderDataResult> CREATOR = new Parcelable.Creator<ReminderDataResult>() {
		public final ReminderDataResult createFromParcel(Parcel parcel) {
			String noteId = parcel.readString();
			long dateTimeMs = parcel.readLong();
			// This must mirror writeToParcel exactly: string, long, flag, and then the interval
			// long only when the flag is non-zero.
			Long intervalMs = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
			return new ReminderDataResult(noteId, dateTimeMs, intervalMs);
		}

		public final ReminderDataResult[] newArray(int size) {
			return new ReminderDataResult[size];
		}
	};

	public static final Companion Companion = new Companion(null);

	public static final class Companion {

		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
