package c.w;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * A {@link VersionedParcel} for use with {@link android.os.Parcel}.
 * <p>
 * Child objects are written by delimiting them with a length and fieldId.
 */
public class a extends VersionedParcel {

	public final SparseIntArray headerPositions = new SparseIntArray();
	public final Parcel parcel;
	public final int endPosition;
	public final int startPosition;
	public final String prefix;
	public int nextFieldPosition;
	public int headerPosition = -1;
	public int currentFieldId = -1;

	/**
	 * Wraps whatever Parcel is being operated on.
	 */
	public a(Parcel parcel) {
		this(
				parcel,
				parcel.dataPosition(),
				parcel.dataSize(),
				"",
				new c.e.a<String, Method>(),
				new c.e.a<String, Method>(),
				new c.e.a<String, Class>());
	}

	public a(
			Parcel parcel,
			int start,
			int end,
			String prefix,
			c.e.a<String, Method> readCache,
			c.e.a<String, Method> writeCache,
			c.e.a<String, Class> parcelizerCache) {
		super(readCache, writeCache, parcelizerCache);
		this.parcel = parcel;
		this.startPosition = start;
		this.endPosition = end;
		this.nextFieldPosition = this.startPosition;
		this.prefix = prefix;
	}

	@Override
	public VersionedParcel b() {
		// Once a field has been read, the child ends at the next field's header rather than at the
		// parent's end.
		int newEnd = this.nextFieldPosition == this.startPosition ? this.endPosition
				: this.nextFieldPosition;

		return new a(
				parcel,
				parcel.dataPosition(),
				newEnd,
				prefix + "  ",
				a_4,
				b,
				c);
	}

	@Override
	public void a() {
		// Still -1 before the first p() call, so nothing is patched until a header exists.
		if (this.headerPosition >= 0) {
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
	public boolean f() {
		// Any nonzero int reads as true, although q() writes only 1 or 0.
		return parcel.readInt() != 0;
	}

	@Override
	public byte[] g() {
		int length = parcel.readInt();
		// r() writes -1 for a null array.
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		parcel.readByteArray(bytes);
		return bytes;
	}

	@Override
	public CharSequence h() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
	}

	@Override
	public int j() {
		return parcel.readInt();
	}

	@Override
	@SuppressWarnings("TypeParameterUnusedInFormals")
	public <T extends Parcelable> T l() {
		return parcel.readParcelable(a.class.getClassLoader());
	}

	@Override
	public String n() {
		return parcel.readString();
	}

	@Override
	public boolean i(int fieldId) {
		// Walks the field headers until the field is found, passed, or the end is reached.
		while (true) {
			if (nextFieldPosition >= endPosition) {
				return currentFieldId == fieldId;
			}
			if (currentFieldId == fieldId) {
				return true;
			}
			// Ids are compared as decimal strings, so fields must appear in that order. At id 2, a
			// search for 10 stops here ("2" > "10") and returns false.
			if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
				return false;
			}
			parcel.setDataPosition(nextFieldPosition);
			int size = parcel.readInt();
			currentFieldId = parcel.readInt();
			// The size is measured from the header start, so this lands on the next header. A
			// header at 100 followed by an int gives 8 + 4 = 12, so the next header is at 112.
			nextFieldPosition += size;
		}
	}

	//////////////////////////////////////////////////////////////
	///// Write methods //////////////////////////////////////////
	//////////////////////////////////////////////////////////////

	@Override
	public void q(boolean val) {
		parcel.writeInt(val ? 1 : 0);
	}

	@Override
	public void r(byte[] val) {
		if (val != null) {
			parcel.writeInt(val.length);
			parcel.writeByteArray(val);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public void s(CharSequence val) {
		TextUtils.writeToParcel(val, parcel, 0);
	}

	@Override
	public void t(int val) {
		parcel.writeInt(val);
	}

	@Override
	public void u(Parcelable val) {
		parcel.writeParcelable(val, 0);
	}

	@Override
	public void v(String val) {
		parcel.writeString(val);
	}

	@Override
	public void p(int fieldId) {
		// Back-fills the previous field's size before this field's header is opened.
		a();
		this.headerPosition = fieldId;
		headerPositions.put(fieldId, parcel.dataPosition());

		parcel.writeInt(0); // Size of object. Will be written later in a().
		parcel.writeInt(fieldId);
	}
}
