/*
 * Callback that receives a submitted course evaluation as a key-value map.
 */
package com.pellavia.yinji.new_pop.course_evaluate;

import java.util.HashMap;

public interface EvaluateSubmitListener {
    void onEvaluateSubmit(HashMap<String, Object> evaluate);
}
