/*
 * Tests write fields tagged with integer ids through a over one Android Parcel, then read them
 * back by id through a second a over the same parcel, rewound to its start. The first test covers
 * an int, a string, a boolean, a byte array, a char sequence and a Parcelable, plus an id that was
 * never written. The second covers a nested IconCompat and a null byte array. Each test instance
 * owns its parcel, so reader() must be called only after the writes are done.
 */
package c.w

import android.graphics.Rect
import android.os.Parcel
import androidx.core.graphics.drawable.IconCompat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VersionedParcelTest {
    private val parcel = Parcel.obtain()

    private fun reader(): a {
        // Rewinds to the start; without this the reader would begin after the last written byte
        // and find no fields.
        parcel.setDataPosition(0)
        return a(parcel)
    }

    @Test
    fun fieldsReadBackByIdAndMissingIdGivesDefault() {
        a(parcel).apply {
            writeInt(7, 1)
            writeString("fox", 2)
            writeBoolean(true, 3)
            writeByteArray(byteArrayOf(1, 2), 4)
            writeCharSequence("wolf", 5)
            writeParcelable(Rect(1, 2, 3, 4), 6)
            closeField()
        }
        reader().apply {
            assertEquals(7, readInt(0, 1))
            assertEquals("fox", readString(null, 2))
            assertEquals(true, readBoolean(false, 3))
            assertArrayEquals(byteArrayOf(1, 2), readByteArray(null, 4))
            assertEquals("wolf", readCharSequence(null, 5).toString())
            assertEquals(Rect(1, 2, 3, 4), readParcelable<Rect>(null, 6))
            // Id 8 was never written, so the call is expected to hand back its default, -1.
            assertEquals(-1, readInt(-1, 8))
        }
    }

    @Test
    fun nestedObjectGoesThroughSubParcelAndNullArrayStaysNull() {
        val context = RuntimeEnvironment.getApplication()
        a(parcel).apply {
            writeVersionedParcelable(IconCompat.createWithResource(context, android.R.drawable.ic_delete), 1)
            writeByteArray(null, 2)
            closeField()
        }
        reader().apply {
            val icon = readVersionedParcelable<IconCompat>(null, 1)
            // The icon is expected to come back with its resource id and the application's package
            // name, and only these two are compared.
            assertEquals(android.R.drawable.ic_delete, icon.resId)
            assertEquals(context.packageName, icon.resPackage)
            // Id 2 holds a written null, so even the non-null default {9} must not come back.
            assertNull(readByteArray(byteArrayOf(9), 2))
        }
    }
}
