package d;

import java.util.Arrays;

/**
 * Keeps the arrays of the first byteCount bytes of buffer and reads them in place instead of
 * copying the data at construction.
 */
final class x extends i {

	final transient byte[][] segments;
	// First half: end offset of each segment within this string; second half: start position in each segment's data.
	final transient int[] directory;

	x(f buffer, int byteCount) {
		super(null);
		C.a(buffer.c, 0L, byteCount);

		// Walk through the buffer to count how many segments we'll need.
		int offset = 0;
		int segmentCount = 0;
		// The first pass only counts segments, so both arrays can be sized exactly before the
		// second pass fills them.
		for (v s = buffer.b; offset < byteCount; s = s.f) {
			if (s.c == s.b) {
				throw new AssertionError("s.limit == s.pos"); // Empty segment.
			}
			offset += s.c - s.b;
			segmentCount++;
		}

		this.segments = new byte[segmentCount][];
		this.directory = new int[segmentCount * 2];

		// Walk through the buffer again to assign segments and build the directory.
		offset = 0;
		segmentCount = 0;
		for (v s = buffer.b; offset < byteCount; s = s.f) {
			this.segments[segmentCount] = s.a;
			offset += s.c - s.b;
			if (offset > byteCount) {
				offset = byteCount; // Don't over count when byteCount is less than full buffer.
			}
			// For example, segments of 5 and 3 bytes starting at 2 and 0, with byteCount 7, give
			// directory {5, 7, 2, 0}.
			this.directory[segmentCount] = offset;
			// Segment n's start sits at index segments.length + n, after all the end offsets.
			this.directory[this.segments.length + segmentCount] = s.b;
			s.d_3 = true;
			segmentCount++;
		}
	}

	private i asByteString() {
		return new i(e());
	}

	@Override
	public String a() {
		return asByteString().a();
	}

	@Override
	public String b() {
		return asByteString().b();
	}

	@Override
	public int c() {
		return directory[segments.length - 1];
	}

	@Override
	public i d() {
		return asByteString().d();
	}

	@Override
	public byte[] e() {
		byte[] result = new byte[directory[segments.length - 1]];
		int segmentOffset = 0;
		int last = segments.length;
		for (int index = 0; index < last; index++) {
			int start = directory[last + index];
			int end = directory[index];
			// end - segmentOffset is this segment's share of the bytes, copied from its recorded
			// start.
			System.arraycopy(segments[index], start, result, segmentOffset, end - segmentOffset);
			segmentOffset = end;
		}
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		else if (o instanceof i) {
			i that = (i) o;
			return that.c() == c()
				&& a(0, that, 0, c());
		}
		return false;
	}

	@Override
	public String f() {
		return asByteString().f();
	}

	@Override
	public int hashCode() {
		// The cached value 0 means not yet computed, so content that hashes to 0 is rehashed on
		// every call.
		int result = d_3;
		if (result != 0) {
			return result;
		}

		result = 1;
		int segmentOffset = 0;
		int last = segments.length;
		for (int index = 0; index < last; index++) {
			byte[] segment = segments[index];
			int start = directory[last + index];
			int end = directory[index];
			// Here segmentSize is the exclusive end index within the segment array, not a length.
			for (int j = start, segmentSize = end - segmentOffset + start; j < segmentSize; j++) {
				// Bytes are folded in order, so where the segments split does not change the
				// result.
				result = 31 * result + segment[j];
			}
			segmentOffset = end;
		}
		return d_3 = result;
	}

	@Override
	public String toString() {
		return asByteString().toString();
	}

	private int segmentIndex(int pos) {
		// Searches the end offsets for pos + 1. With {5, 7}, pos 4 finds 5 at index 0, and pos 5
		// misses 6 with insertion point 1.
		int index = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
		// A miss returns -(insertion point) - 1, and ~ turns it back into the insertion point.
		return index >= 0 ? index : ~index;
	}

	@Override
	public i a(int beginIndex, int endIndex) {
		return asByteString().a(beginIndex, endIndex);
	}

	@Override
	public byte a(int pos) {
		C.a(directory[segments.length - 1], pos, 1L);
		int segment = segmentIndex(pos);
		int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
		int segmentPos = directory[segments.length + segment];
		// With directory {5, 7, 2, 0}, pos 5 maps to segment 1, offset 5, start 0 and array index
		// 0.
		return segments[segment][pos - segmentOffset + segmentPos];
	}

	@Override
	void a(f buffer) {
		int segmentOffset = 0;
		int last = segments.length;
		for (int index = 0; index < last; index++) {
			int start = directory[last + index];
			int end = directory[index];
			// The new v shares this string's arrays instead of copying them.
			v segment = new v(segments[index], start, start + end - segmentOffset);
			if (buffer.b == null) {
				// When the buffer is empty, the first segment becomes a one-element ring linked to
				// itself.
				segment.g = segment.f = segment;
				buffer.b = segment;
			}
			else {
				buffer.b.g.a(segment);
			}
			segmentOffset = end;
		}
		// After the loop, segmentOffset equals the total byte count.
		buffer.c += segmentOffset;
	}

	public boolean a(int offset, i other, int otherOffset, int byteCount) {
		// Writing c() - byteCount keeps offset + byteCount from overflowing.
		if (offset < 0 || offset > c() - byteCount) {
			return false;
		}

		int segment = segmentIndex(offset);

		while (byteCount > 0) {
			int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
			// This is the bytes left in the segment after offset, capped at what remains to
			// compare.
			int segmentSize = Math.min(byteCount, segmentOffset + directory[segment] - segmentOffset - offset);
			// Turns the string offset into an array index within this segment.
			int segmentPos = directory[segments.length + segment] + offset - segmentOffset;

			if (!other.a(otherOffset, segments[segment], segmentPos, segmentSize)) {
				return false;
			}

			offset += segmentSize;
			otherOffset += segmentSize;
			byteCount -= segmentSize;
			// Later passes start at index 0 of the next segment, since offset is now its first
			// byte.
			segment++;
		}

		return true;
	}

	@Override
	public boolean a(int offset, byte[] other, int otherOffset, int byteCount) {
		// Both ranges are checked, so an out-of-range request returns false instead of throwing.
		if (offset < 0 || offset > c() - byteCount
			|| otherOffset < 0 || otherOffset > other.length - byteCount) {
			return false;
		}

		int segment = segmentIndex(offset);

		while (byteCount > 0) {
			int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
			int segmentSize = Math.min(byteCount, segmentOffset + directory[segment] - segmentOffset - offset);
			int segmentPos = directory[segments.length + segment] + offset - segmentOffset;

			if (!C.a(segments[segment], segmentPos, other, otherOffset, segmentSize)) {
				return false;
			}

			offset += segmentSize;
			otherOffset += segmentSize;
			byteCount -= segmentSize;
			segment++;
		}

		return true;
	}
}
