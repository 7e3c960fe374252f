package com.vivo.unionsdk.request;

import java.io.InputStream;

/**
 * A listener that reads the raw response itself.
 */
public interface ResponseReader extends DataLoadListener {

    void readResponse(InputStream in);
}
