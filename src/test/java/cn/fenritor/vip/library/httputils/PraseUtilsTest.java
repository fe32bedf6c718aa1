/*
 * Sends three kinds of reply text through PraseUtils.parseJson and checks which sink callback each
 * one reaches. It then checks the overload that returns a value, on bad input and on good input.
 * The callback form reports success, a refusal with its rtp reason, or a parse failure.
 */
package cn.fenritor.vip.library.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/** Every server reply goes through PraseUtils: success only for sts "1", a refusal keeps its reason. */
@RunWith(RobolectricTestRunner.class)
public class PraseUtilsTest {

	@Test
	public void repliesAreSortedIntoSuccessRefusalAndParseError() {
		final StringBuilder seen = new StringBuilder();
		PraseUtils.PraseJsonImp<BaseResponse> sink = new PraseUtils.PraseJsonImp<BaseResponse>() {
			public void requestSuccess(BaseResponse data) {
				seen.append("ok;");
			}

			public void requestError(BaseResponse data) {
				seen.append("refused:").append(data.getRtp()).append(';');
			}

			public void parseError(String e) {
				seen.append("bad;");
			}
		};
		// The wrapper key is accepted both as lower-case res and as capitalised Res.
		PraseUtils.parseJson("{\"res\": {\"sts\": \"1\"}}", BaseResponse.class, sink);
		PraseUtils.parseJson("{\"Res\": {\"sts\": \"0\", \"rtp\": \"密码错误\"}}", BaseResponse.class, sink);
		// Text that is not JSON reaches parseError instead of throwing.
		PraseUtils.parseJson("<html>", BaseResponse.class, sink);
		assertEquals("ok;refused:密码错误;bad;", seen.toString());

		// Without a sink, unparseable text still returns an object whose isSuccess is false,
		// rather than null.
		BaseResponse broken = PraseUtils.parseJson("not json", BaseResponse.class);
		assertFalse(broken.isSuccess());
		assertTrue(PraseUtils.parseJson("{\"res\": {\"sts\": \"1\"}}", BaseResponse.class).isSuccess());
	}
}
