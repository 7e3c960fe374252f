package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.unified.base.error.ErrorCodes;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdListParserTest {

    // The answer's field names are hidden strings (empty here), so no answer reads as a success:
    // the parser takes its own error path with the server's code mapped to an SDK error.
    @Test
    public void answerWithoutSuccessCodeFailsWithMappedError() throws Exception {
        try {
            new AdListParser(1, 1).parse(new JSONObject("{\"code\":1,\"data\":[]}"));
            fail();
        } catch (HttpException e) {
            assertEquals(ErrorCodes.parseAdCode(0), e.getErrorCode());
        }
    }

    @Test
    public void missingAnswerIsAnError() throws Exception {
        try {
            new JsonStringParser().parse(null);
            fail();
        } catch (HttpException e) {
            assertEquals(402123, e.getErrorCode());
        }
    }
}
