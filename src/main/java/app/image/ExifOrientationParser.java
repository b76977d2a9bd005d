package app.image;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class ExifOrientationParser {
    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};
    public static final byte[] EXIF_HEADER = "Exif\u0000\u0000".getBytes(Charset.forName("UTF-8"));
    public final ExifStreamReader reader;

    public static final class ExifStreamReader {

        public final InputStream inputStream;

        public ExifStreamReader(InputStream inputStream) {
            this.inputStream = inputStream;
        }
    }

    public ExifOrientationParser(InputStream stream) {
        reader = new ExifStreamReader(stream);
    }

    public final int parseOrientation() throws IOException {
        int length;
        ExifStreamReader exifReader = reader;
        int firstTwoBytes = ((exifReader.inputStream.read() << 8) & 0xff00) | (exifReader.inputStream.read() & 255);
        // JPEG start-of-image marker, or a TIFF "MM" / "II" byte-order mark
        boolean isValidHeader = (firstTwoBytes & 65496) == 65496 || firstTwoBytes == 19789 || firstTwoBytes == 18761;
        if (isValidHeader) {
            while (true) {
                short segmentMarker = (short) (reader.inputStream.read() & 255);
                if (segmentMarker != 255) {
                    Log.isLoggable("ImageHeaderParser", 3);
                } else {
                    short segmentId = (short) (reader.inputStream.read() & 255);
                    // 218 is start of scan, 217 end of image, 225 the APP1 segment holding the EXIF data
                    if (segmentId != 218) {
                        if (segmentId == 217) {
                            Log.isLoggable("ImageHeaderParser", 3);
                        } else {
                            ExifStreamReader exifReader2 = reader;
                            int segmentLength = (((exifReader2.inputStream.read() << 8) & 0xff00) | (exifReader2.inputStream.read() & 255)) - 2;
                            if (segmentId == 225) {
                                length = segmentLength;
                                break;
                            }
                            ExifStreamReader exifReader3 = reader;
                            long skippedTotal = 0;
                            long toSkip = segmentLength;
                            if (toSkip >= 0) {
                                long skipped = toSkip;
                                while (skipped > 0) {
                                    long skipped2 = exifReader3.inputStream.skip(skipped);
                                    if (skipped2 <= 0) {
                                        if (exifReader3.inputStream.read() == -1) {
                                            break;
                                        } else {
                                            skipped2 = 1;
                                        }
                                    }
                                    skipped -= skipped2;
                                }
                                skippedTotal = toSkip - skipped;
                            }
                            if (skippedTotal == segmentLength) {
                                continue;
                            }
                            Log.isLoggable("ImageHeaderParser", 3);
                        }
                    }
                }
                length = -1;
                break;
            }
        } else {
            Log.isLoggable("ImageHeaderParser", 3);
            return -1;
        }
        if (length < 0) {
            Log.isLoggable("ImageHeaderParser", 3);
            return -1;
        }
        byte[] segmentData = new byte[length];
        int amountRead = length;
        ExifStreamReader exifReader4 = reader;
        int toRead = length;
        while (toRead > 0) {
            int read = exifReader4.inputStream.read(segmentData, amountRead - toRead, toRead);
            if (read == -1) {
                break;
            }
            toRead -= read;
        }
        int amountRead2 = amountRead - toRead;
        if (amountRead2 != amountRead) {
            Log.isLoggable("ImageHeaderParser", 3);
            return -1;
        }
        byte[] exifHeader = EXIF_HEADER;
        boolean hasPreamble = amountRead > exifHeader.length;
        if (hasPreamble) {
            for (int i = 0; i < exifHeader.length; i++) {
                if (segmentData[i] != exifHeader[i]) {
                    hasPreamble = false;
                }
            }
        }
        if (!hasPreamble) {
            Log.isLoggable("ImageHeaderParser", 3);
            return -1;
        }
        ByteBuffer buffer = ByteBuffer.wrap(segmentData);
        ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
        ByteBuffer data = (ByteBuffer) ((Buffer) buffer.order(byteOrder)).limit(amountRead);
        short byteOrderIdentifier = data.getShort(6);
        if (byteOrderIdentifier != 19789) {
            if (byteOrderIdentifier != 18761) {
                Log.isLoggable("ImageHeaderParser", 3);
            } else {
                byteOrder = ByteOrder.LITTLE_ENDIAN;
            }
        }
        data.order(byteOrder);
        if (data.remaining() < 14) {
            Log.isLoggable("ImageHeaderParser", 3);
            return -1;
        }
        int byteOrderIndex2 = data.getInt(10) + 6;
        if (byteOrderIndex2 < 0 || byteOrderIndex2 > data.remaining() - 2) {
            Log.isLoggable("ImageHeaderParser", 3);
            return -1;
        }
        int tagCount = data.getShort(byteOrderIndex2);
        for (int tagIndex = 0; tagIndex < tagCount; tagIndex++) {
            int tagOffset = (tagIndex * 12) + byteOrderIndex2 + 2;
            if (tagOffset + 8 > data.remaining()) {
                Log.isLoggable("ImageHeaderParser", 3);
                break;
            }
            // 274 is the EXIF orientation tag
            if (data.getShort(tagOffset) == 274) {
                short formatCode = data.getShort(tagOffset + 2);
                if (formatCode >= 1 && formatCode <= 12) {
                    int tagType = data.getInt(tagOffset + 4);
                    if (tagType < 0) {
                        Log.isLoggable("ImageHeaderParser", 3);
                    } else {
                        Log.isLoggable("ImageHeaderParser", 3);
                        int formatCode2 = BYTES_PER_FORMAT[formatCode] + tagType;
                        if (formatCode2 > 4) {
                            Log.isLoggable("ImageHeaderParser", 3);
                        } else {
                            int byteOrderIndex3 = tagOffset + 8;
                            if (byteOrderIndex3 < 0 || byteOrderIndex3 > data.remaining()) {
                                Log.isLoggable("ImageHeaderParser", 3);
                            } else if (formatCode2 >= 0 && formatCode2 + byteOrderIndex3 <= data.remaining()) {
                                return data.getShort(byteOrderIndex3);
                            } else {
                                Log.isLoggable("ImageHeaderParser", 3);
                            }
                        }
                    }
                } else {
                    Log.isLoggable("ImageHeaderParser", 3);
                }
            }
        }
        return -1;
    }
}
