/*
 * Immutable Parcelable request that carries a note id, an Entrypoint (ROOT or EDITOR) and optional
 * reminder timing, and is the input of ReminderScheduler. Its nested ReminderData holds the
 * date-time and optional interval and is written inline inside the outer parcel behind a presence
 * flag. writeToParcel and the CREATORs must keep the same field order, and hashCode and
 * writeToParcel both assume entrypoint is non-null.
 */
package app.alarm.scheduling;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReminderParams implements Parcelable {

	private final String noteId;
	private final Entrypoint entrypoint;
	private final ReminderData reminderData;

	public ReminderParams(String noteId, Entrypoint entrypoint, ReminderData reminderData) {
		this.noteId = noteId;
		this.entrypoint = entrypoint;
		this.reminderData = reminderData;
	}

	public ReminderParams(String noteId,
						  Entrypoint entrypoint,
						  ReminderData reminderData,
						  int mask,
						  DefaultConstructorMarker marker) {
		// Bit value 4 of mask forces reminderData to null whatever was passed; for example mask 4
		// yields null, while mask 3 keeps the argument.
		this(noteId, entrypoint, (mask & 4) != 0 ? null : reminderData);
	}

	public final Entrypoint getEntrypoint() {
		return entrypoint;
	}

	public final String getNoteId() {
		return noteId;
	}

	public final ReminderData getReminderData() {
		return reminderData;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (!(object instanceof ReminderParams)) {
			return false;
		}

		ReminderParams that = (ReminderParams) object;

		if (!Objects.equals(this.noteId, that.noteId)) {
			return false;
		}

		if (this.entrypoint != that.entrypoint) {
			return false;
		}

		if (!Objects.equals(this.reminderData, that.reminderData)) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		String noteId = this.noteId;
		int hash = noteId == null ? 0 : noteId.hashCode();
		// entrypoint is dereferenced without a null check, so it must never be null, here or in
		// writeToParcel.
		hash = hash * 31 + this.entrypoint.hashCode();
		hash = hash * 31;
		ReminderData reminderData = this.reminderData;
		hash += reminderData != null ? reminderData.hashCode() : 0;
		return hash;
	}

	public String toString() {
		return "ReminderParams(noteId=" + this.noteId + ", entrypoint=" + this.entrypoint + ", reminderData=" +
				this.reminderData + ")";
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.noteId);
		// The entry point is stored by constant name and rebuilt with valueOf, which throws
		// IllegalArgumentException for a name that matches no constant.
		out.writeString(this.entrypoint.name());
		ReminderData reminderData = this.reminderData;
		if (reminderData == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			// The nested data is written inline after the flag with no class name, so the reader
			// must call ReminderData.CREATOR directly.
			reminderData.writeToParcel(out, flags);
		}
	}

	public static enum Entrypoint {
		ROOT,
		EDITOR;

		private Entrypoint() {
		}
	}

	/**
	 * Holds only reminder timing: the same date-time and optional interval as ReminderDataResult,
	 * with the same flag-prefixed parcel layout but no note id.
	 */
	public static final class ReminderData implements Parcelable {

		private final long dateTimeMs;
		private final Long intervalMs;

		public ReminderData(long dateTimeMs, Long intervalMs) {
			this.dateTimeMs = dateTimeMs;
			this.intervalMs = intervalMs;
		}

		public final long getDateTimeMs() {
			return dateTimeMs;
		}

		public final Long getIntervalMs() {
			return intervalMs;
		}

		public int describeContents() {
			return 0;
		}

		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}

			if (!(object instanceof ReminderData)) {
				return false;
			}

			ReminderData that = (ReminderData) object;

			if (this.dateTimeMs != that.dateTimeMs) {
				return false;
			}

			if (!Objects.equals(this.intervalMs, that.intervalMs)) {
				return false;
			}

			return true;
		}

		public int hashCode() {
			// For dateTimeMs 2 and interval 3 the hash is 2*31 + 3 = 65; a null interval adds 0.
			int hash = Long.hashCode(dateTimeMs) * 31;
			Long intervalMs = this.intervalMs;
			hash += intervalMs == null ? 0 : intervalMs.hashCode();
			return hash;
		}

		public String toString() {
			return "ReminderData(dateTimeMs=" + this.dateTimeMs + ", intervalMs=" + this.intervalMs + ")";
		}

		public void writeToParcel(Parcel out, int flags) {
			out.writeLong(this.dateTimeMs);
			Long intervalMs = this.intervalMs;
			if (intervalMs == null) {
				out.writeInt(0);
			} else {
				out.writeInt(1);
				out.writeLong(intervalMs);
			}
		}

		public static final Parcelable.Creator<ReminderData> CREATOR = new Parcelable.Creator<ReminderData>() {
			public final ReminderData createFromParcel(Parcel parcel) {
				long dateTimeMs = parcel.readLong();
				Long intervalMs = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
				return new ReminderData(dateTimeMs, intervalMs);
			}

			public final ReminderData[] newArray(int size) {
				return new ReminderData[size];
			}
		};
	}

	public static final Parcelable.Creator<ReminderParams> CREATOR = new Parcelable.Creator<ReminderParams>() {
		public final ReminderParams createFromParcel(Parcel parcel) {
			String noteId = parcel.readString();
			Entrypoint entrypoint = Entrypoint.valueOf(parcel.readString());
			// Reads the presence flag, then hands the same parcel to the nested CREATOR, which
			// consumes its long, its flag and the optional long.
			ReminderData reminderData = parcel.readInt() == 0 ? null : ReminderData.CREATOR.createFromParcel(parcel);
			return new ReminderParams(noteId, entrypoint, reminderData);
		}

		public final ReminderParams[] newArray(int size) {
			return new ReminderParams[size];
		}
	};
}
