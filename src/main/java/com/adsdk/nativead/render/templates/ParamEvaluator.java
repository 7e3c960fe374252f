/*
 * Single-method interface that turns an ADParam into an int.
 */
package com.adsdk.nativead.render.templates;

import com.adsdk.nativead.agent.ADParam;

public interface ParamEvaluator {
	int evaluate(ADParam adParam);
}
