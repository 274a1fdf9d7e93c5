/*
 * Sends a file as an HTTP request body while reporting progress. writeTo copies the file to the
 * output stream in 4096-byte chunks, and after each chunk it passes the total length and the bytes
 * sent so far to an optional callback handler. The handler can stop the upload by returning false.
 * It gets one last call marked finished after the stream is flushed.
 */
package com.elvano.android.framework.http.client.entity;

import com.elvano.android.framework.http.callback.RequestCallBackHandler;
import com.elvano.android.framework.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

public class FileUploadEntity extends FileEntity implements UploadEntity {

    /**
     * size
     */
    private long fileSize;

    /**
     * has transfered bytes
     */
    private long uploadedSize = 0;

    private RequestCallBackHandler callBackHandler = null;

    @Override
    public void setCallBackHandler(RequestCallBackHandler callBackHandler) {
        this.callBackHandler = callBackHandler;
    }

    public FileUploadEntity(File file, String contentType) {
        super(file, contentType);

        // The length is read once here, so progress totals show the file as it was when the entity
        // was built.
        this.fileSize = file.length();
    }

    @Override
    public void writeTo(OutputStream outStream) throws IOException {

        if (outStream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        BufferedInputStream instream = null;
        // Reset so that a repeated write, such as a retried request, counts from zero; an empty
        // file skips the loop and reports (0, 0, true).
        uploadedSize = 0;
        try {
            instream = new BufferedInputStream(new FileInputStream(this.file));
            byte[] tmp = new byte[4096];
            int l;
            while ((l = instream.read(tmp)) != -1) {
                outStream.write(tmp, 0, l);
                uploadedSize += l;
                if (callBackHandler != null
                        && !callBackHandler.updateProgress(fileSize, uploadedSize,
                        false)) {
                    // A false return from the handler means cancel; throwing ends the transfer,
                    // and the finally block still closes the file.
                    throw new InterruptedIOException("cancel");
                }
            }
            outStream.flush();
            if (callBackHandler != null)
                callBackHandler.updateProgress(fileSize, uploadedSize, true);
        } finally {
            IOUtils.closeQuietly(instream);
        }
    }

}
