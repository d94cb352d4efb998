/*
 * Mirrors two input fields into the activity: kind 0 for the problem description and kind 1 for
 * the email. Any other kind does nothing.
 */
package com.telriza.settingmodule.help

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class FeedBackTextWatcher(private val activity: FeedBackCenterActivity,private val kind:Int):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when(kind){
            0 -> beforeTextChangedForProblem(start,count,after,s)
            1 -> beforeTextChangedForEmail(start,count,after,s)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(kind){
            // Counts raw characters, spaces included, while the stored description is trimmed. For
            // example, "  hi " shows 5/500 but stores "hi".
            0 -> {
                // 当前输入文案总长度
                val currentLength = s?.length ?: 0
                // 总字数页面显示
                (activity.binding.tevCommonSet as TextView).text =
                    "$currentLength/500"
            }
            1 -> onTextChangedForEmail(start,before,count,s)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when(kind){
            0 -> {
                // 保存输入的感想
                activity.problemDescription = s.toString().trim()
            }
            // Every edit overwrites the field, so submit reads the latest trimmed text.
            1 -> {
                activity.emailAddress = s.toString().trim()
            }
        }
    }

    /**
     * The before-change hooks and the email on-change hook are empty. Of the earlier callbacks,
     * only the kind 0 counter does any work.
     */
    private fun beforeTextChangedForProblem(start: Int, count: Int, after: Int, s: CharSequence?) {
    }

    private fun beforeTextChangedForEmail(start: Int, count: Int, after: Int, s: CharSequence?) {

    }

    private fun onTextChangedForEmail(start: Int, before: Int, count: Int, s: CharSequence?) {

    }
}
