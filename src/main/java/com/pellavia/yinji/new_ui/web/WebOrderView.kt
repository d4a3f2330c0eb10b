/*
 * Callbacks through which WebOrderPresenter hands loaded credit and order data back to its screen.
 */
package com.pellavia.yinji.new_ui.web

import com.pellavia.yinji.home.moudle.ActualOrderEntity
import com.pellavia.yinji.home.moudle.CommenEntity
import com.pellavia.yinji.home.moudle.CreditEntity
import com.pellavia.yinji.new_enum.ThirdPayType
import mvp.BaseView

interface WebOrderView : BaseView {
    fun onCreditResult(creditEntity: CreditEntity)

    /**
     * thirdPayType is the value given to loadActualOrder, passed back unchanged.
     */
    fun onActualOrderLoaded(actualOrderEntity: ActualOrderEntity, thirdPayType: ThirdPayType)

    fun onCommenEntityResult(data: Any, commenEntity: CommenEntity)
}
