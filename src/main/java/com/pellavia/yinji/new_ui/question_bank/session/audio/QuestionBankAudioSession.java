/*
 * Declares a final class that has no fields, constructors or methods of its own.
 */
package com.pellavia.yinji.new_ui.question_bank.session.audio;

public final class QuestionBankAudioSession {
}
