package d;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import okhttp3.internal.framed.StreamResetException;

/**
 * Being Closeable, implementations can be used in try-with-resources.
 */
public interface z extends Closeable {
	long b(f sink, long byteCount)
		throws EOFException,
			InterruptedIOException,
			ProtocolException,
			StreamResetException;

	B b();

	@Override
	void close() throws IOException;
}
