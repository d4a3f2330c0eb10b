/*
 * ChoiceItem subclass adding no fields; it keeps the Gson-mapped id and name.
 */
package com.pellavia.yinji.new_ui.classify

class DefaultChoiceItem : ChoiceItem()
