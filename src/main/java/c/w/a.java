/*
 * Serializes versioned objects into an android.os.Parcel as a run of fields, each led by a two-int
 * header holding the field's total size and its id. A writer calls setOutputField(id) before each
 * field's values. That call uses closeField() to patch the size of the field before it, so the
 * last field's size is filled in only by a later closeField() call. A reader calls readField(id),
 * which hops from header to header using the stored sizes, then reads the values with the matching
 * typed methods. Nested objects get a sub-parcel over the same Parcel that shares the method and
 * class caches.
 */
package c.w;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * A {@link VersionedParcel} for use with {@link android.os.Parcel}.
 * <p>
 * Child objects are written by delimiting them with a length and fieldId.
 */
public class a extends VersionedParcel {

	/**
	 * Maps each field id to the Parcel offset of its header, so closeField() knows where to write
	 * the size.
	 */
	public final SparseIntArray headerPositions = new SparseIntArray();
	public final Parcel parcel;
	/**
	 * Reading stops once nextFieldPosition reaches this offset.
	 */
	public final int endPosition;
	public final int startPosition;
	public final String prefix;
	/**
	 * Offset of the next unread header; readField() advances it by each field's size.
	 */
	public int nextFieldPosition;
	/**
	 * Holds the id of the field being written, not an offset; it is the key into headerPositions.
	 */
	public int headerPosition = -1;
	/**
	 * Id from the last header readField() consumed; -1 before any header is read.
	 */
	public int currentFieldId = -1;

	/**
	 * Wraps whatever Parcel is being operated on.
	 */
	public a(Parcel parcel) {
		// Spans from the current data position to the end of the data, with an empty prefix and
		// fresh caches.
		this(
				parcel,
				parcel.dataPosition(),
				parcel.dataSize(),
				"",
				new ArrayMap<String, Method>(),
				new ArrayMap<String, Method>(),
				new ArrayMap<String, Class>());
	}

	public a(
			Parcel parcel,
			int start,
			int end,
			String prefix,
			ArrayMap<String, Method> readCache,
			ArrayMap<String, Method> writeCache,
			ArrayMap<String, Class> parcelizerCache) {
		super(readCache, writeCache, parcelizerCache);
		this.parcel = parcel;
		this.startPosition = start;
		this.endPosition = end;
		this.nextFieldPosition = this.startPosition;
		this.prefix = prefix;
	}

	@Override
	public VersionedParcel createSubParcel() {
		// Before any header is read, the child keeps the parent's end; after that it ends where
		// the current field ends, so the child's readField() stops before the parent's next
		// header.
		int newEnd = this.nextFieldPosition == this.startPosition ? this.endPosition
				: this.nextFieldPosition;

		// The child starts at the current data position, reuses the parent's caches and adds two
		// spaces to the prefix.
		return new a(
				parcel,
				parcel.dataPosition(),
				newEnd,
				prefix + "  ",
				mReadCache,
				mWriteCache,
				mParcelizerCache);
	}

	@Override
	public void closeField() {
		// Still -1 before the first setOutputField() call, so nothing is patched until a header exists.
		if (this.headerPosition >= 0) {
			// The size counts from the header start, so it includes both header ints: with a
			// header at 100 and one int of data, current is 112 and 12 is written at 100. The
			// position is then restored so writing resumes after the field.
			int position = headerPositions.get(headerPosition);
			int current = parcel.dataPosition();
			parcel.setDataPosition(position);
			parcel.writeInt(current - position);
			parcel.setDataPosition(current);
		}
	}

	//////////////////////////////////////////////////////////////
	///// Read methods ///////////////////////////////////////////
	//////////////////////////////////////////////////////////////

	@Override
	public boolean readBoolean() {
		// Any nonzero int reads as true, although writeBoolean() writes only 1 or 0.
		return parcel.readInt() != 0;
	}

	@Override
	public byte[] readByteArray() {
		int length = parcel.readInt();
		// writeByteArray() writes -1 for a null array.
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		parcel.readByteArray(bytes);
		return bytes;
	}

	@Override
	public CharSequence readCharSequence() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
	}

	@Override
	public int readInt() {
		return parcel.readInt();
	}

	@Override
	@SuppressWarnings("TypeParameterUnusedInFormals")
	public <T extends Parcelable> T readParcelable() {
		// Uses this class's loader to resolve the Parcelable's class.
		return parcel.readParcelable(a.class.getClassLoader());
	}

	@Override
	public String readString() {
		return parcel.readString();
	}

	@Override
	public long readLong() {
		return parcel.readLong();
	}

	@Override
	public float readFloat() {
		return parcel.readFloat();
	}

	@Override
	public double readDouble() {
		return parcel.readDouble();
	}

	@Override
	public IBinder readStrongBinder() {
		return parcel.readStrongBinder();
	}

	@Override
	public Bundle readBundle() {
		return parcel.readBundle(a.class.getClassLoader());
	}

	@Override
	public boolean readField(int fieldId) {
		// Walks the field headers until the field is found, passed, or the end is reached.
		while (true) {
			if (nextFieldPosition >= endPosition) {
				// Past the end, success depends only on the last header already consumed.
				return currentFieldId == fieldId;
			}
			if (currentFieldId == fieldId) {
				return true;
			}
			// Ids are compared by their decimal strings: with current 3 and requested 12, "3"
			// sorts after "12", so the search stops with false.
			if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
				return false;
			}
			// After these reads the data position sits just past the id, where the field's values
			// begin; adding the size, which is measured from the header start, lands on the
			// following header.
			parcel.setDataPosition(nextFieldPosition);
			int size = parcel.readInt();
			currentFieldId = parcel.readInt();
			nextFieldPosition += size;
		}
	}

	//////////////////////////////////////////////////////////////
	///// Write methods //////////////////////////////////////////
	//////////////////////////////////////////////////////////////

	@Override
	public void writeBoolean(boolean val) {
		parcel.writeInt(val ? 1 : 0);
	}

	@Override
	public void writeByteArray(byte[] val) {
		if (val != null) {
			// The length prefix lets readByteArray() allocate the exact array before reading.
			parcel.writeInt(val.length);
			parcel.writeByteArray(val);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public void writeCharSequence(CharSequence val) {
		TextUtils.writeToParcel(val, parcel, 0);
	}

	@Override
	public void writeInt(int val) {
		parcel.writeInt(val);
	}

	@Override
	public void writeParcelable(Parcelable val) {
		parcel.writeParcelable(val, 0);
	}

	@Override
	public void writeString(String val) {
		parcel.writeString(val);
	}

	@Override
	public void writeByteArray(byte[] val, int offset, int len) {
		if (val != null) {
			// Only len is written, so a reader gets back just the slice.
			parcel.writeInt(len);
			parcel.writeByteArray(val, offset, len);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public void writeLong(long val) {
		parcel.writeLong(val);
	}

	@Override
	public void writeFloat(float val) {
		parcel.writeFloat(val);
	}

	@Override
	public void writeDouble(double val) {
		parcel.writeDouble(val);
	}

	@Override
	public void writeStrongBinder(IBinder val) {
		parcel.writeStrongBinder(val);
	}

	@Override
	public void writeStrongInterface(IInterface val) {
		parcel.writeStrongInterface(val);
	}

	@Override
	public void writeBundle(Bundle val) {
		parcel.writeBundle(val);
	}

	@Override
	public void setOutputField(int fieldId) {
		// Must run before headerPosition changes, or it would patch the new header instead of the
		// previous one.
		closeField();
		this.headerPosition = fieldId;
		headerPositions.put(fieldId, parcel.dataPosition());

		parcel.writeInt(0); // Size of object. Will be written later in closeField().
		parcel.writeInt(fieldId);
	}
}
