package app.image;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A scanned label photo's orientation, read from the JPEG's EXIF block; -1 means unknown
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExifOrientationParserTest {

    private static int parse(byte[] data) throws IOException {
        return new ExifOrientationParser(new ByteArrayInputStream(data)).parseOrientation();
    }

    // SOI, an APP0 segment to be skipped, then APP1 "Exif" with one IFD entry: orientation (274), SHORT, count 1
    private static byte[] jpeg(ByteOrder order, int orientation) {
        ByteBuffer b = ByteBuffer.allocate(2 + 18 + 36).order(ByteOrder.BIG_ENDIAN);
        b.putShort((short) 0xFFD8).putShort((short) 0xFFE0).putShort((short) 16).put(new byte[14]);
        b.putShort((short) 0xFFE1).putShort((short) 34).put("Exif\0\0".getBytes(StandardCharsets.US_ASCII));
        b.put(order == ByteOrder.BIG_ENDIAN ? "MM".getBytes(StandardCharsets.US_ASCII) : "II".getBytes(StandardCharsets.US_ASCII));
        b.order(order).putShort((short) 42).putInt(8).putShort((short) 1);
        b.putShort((short) 274).putShort((short) 3).putInt(1).putShort((short) orientation).putShort((short) 0).putInt(0);
        return b.array();
    }

    @Test
    public void orientationIsReadPastOtherSegmentsInEitherByteOrder() throws IOException {
        assertEquals(6, parse(jpeg(ByteOrder.BIG_ENDIAN, 6)));
        assertEquals(8, parse(jpeg(ByteOrder.LITTLE_ENDIAN, 8)));
    }

    @Test
    public void aJpegWithoutExifIsUnknown() throws IOException {
        assertEquals(-1, parse(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xDA, 0, 2}));
    }

    @Test
    public void aStreamThatIsNotAnImageIsUnknown() throws IOException {
        assertEquals(-1, parse("not a label photo".getBytes(StandardCharsets.US_ASCII)));
    }
}
