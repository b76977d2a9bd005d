/*
 * Reads values from a Parcel laid out as an object header followed by self-sized fields, without
 * knowing any field ids itself. A caller first calls readObjectHeader to learn the end position,
 * then repeatedly reads a field header int, dispatches on its low 16 bits to a typed reader or to
 * skipField, and finally calls ensureAtEnd with that end position. Each reader takes the field
 * header just read and gets the field's size through fieldSize, so each call leaves the parcel at
 * the next field header.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads objects written in the field-by-field parcel layout the Places classes use: an object
 * header (magic field id 0x4F45 and a size), then fields, each starting with an int whose low 16
 * bits are the field id and whose high 16 bits are the field size, or 0xFFFF when the size follows
 * in the next int.
 */
public final class ParcelReader {

    /**
     * Field id that the object header must carry in its low 16 bits.
     */
    private static final int OBJECT_HEADER = 0x4F45;

    private ParcelReader() {
    }

    /** Size in bytes of the field whose header was just read. */
    public static int fieldSize(int header, Parcel parcel) {
        // High 16 bits all set means the size did not fit in the header and is stored in the next
        // int. For example, header 0x00080003 gives size 8 for field 3, while 0xFFFF0003 reads the
        // size from the following int.
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            // The mask drops the sign bits that the arithmetic shift copies in.
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    /**
     * Reads the object header and returns the data position at which the object's fields end.
     */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = fieldSize(header, parcel);
        // Position just after the size, where the fields begin.
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new IllegalStateException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches a negative size or an int sum that wrapped. For example, start 100
        // and size 40 give end 140, which must not pass dataSize.
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalStateException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void ensureAtEnd(int end, Parcel parcel) {
        // Any position other than end throws, whether the fields read too much or too little.
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    public static void skipField(int header, Parcel parcel) {
        int size = fieldSize(header, parcel);
        // Used for field ids the caller does not know; only the size is read, and the content is
        // jumped over.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    private static void checkSize(int header, Parcel parcel, int expected) {
        int size = fieldSize(header, parcel);
        // Fixed-width fields must match exactly: 4 bytes for int, float and boolean, and 8 for
        // long.
        if (size != expected) {
            throw new IllegalStateException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static int readInt(int header, Parcel parcel) {
        checkSize(header, parcel, 4);
        return parcel.readInt();
    }

    public static long readLong(int header, Parcel parcel) {
        checkSize(header, parcel, 8);
        return parcel.readLong();
    }

    /** Reads a long field written as a boxed Long; an empty field is null. */
    public static Long readLongObject(int header, Parcel parcel) {
        int size = fieldSize(header, parcel);
        if (size == 0) {
            return null;
        }
        if (size != 8) {
            throw new IllegalStateException("Expected size 8 got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
        return parcel.readLong();
    }

    public static float readFloat(int header, Parcel parcel) {
        checkSize(header, parcel, 4);
        return parcel.readFloat();
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        checkSize(header, parcel, 4);
        return parcel.readInt() != 0;
    }

    public static String readString(int header, Parcel parcel) {
        int size = fieldSize(header, parcel);
        int position = parcel.dataPosition();
        // A zero size stands for a null value, as it also does in the list, parcelable and typed
        // list readers below.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Moving to position + size rather than relying on readString's own advance keeps the next
        // header aligned even if the field holds padding.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static ArrayList<String> readStringList(int header, Parcel parcel) {
        int size = fieldSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static ArrayList<Integer> readIntegerList(int header, Parcel parcel) {
        int size = fieldSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The list is stored as a count followed by that many ints.
        int count = parcel.readInt();
        ArrayList<Integer> value = new ArrayList<Integer>(count);
        for (int i = 0; i < count; i++) {
            value.add(parcel.readInt());
        }
        parcel.setDataPosition(position + size);
        return value;
    }

    /**
     * Takes the parcel before the header, unlike the other readers.
     */
    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = fieldSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = fieldSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(position + size);
        return value;
    }
}
