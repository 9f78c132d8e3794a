package com.ralvano.imageloader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, and an
 * exception from either stream ends the copy and reaches the caller.
 */
public class Utils {
	public static void CopyStream(InputStream is, OutputStream os) throws IOException
	{
		final int buffer_size=1024;
		byte[] bytes=new byte[buffer_size];
		for(;;)
		{
		  int count=is.read(bytes, 0, buffer_size);
		  if(count==-1)
			  break;
		  os.write(bytes, 0, count);
		}
	}
}
