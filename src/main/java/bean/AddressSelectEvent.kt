/*
 * Bus event whose AddressEntity stays null until a sender assigns it.
 */
package bean

import com.pellavia.yinji.mine.moudle.AddressEntity

class AddressSelectEvent : BusEvent() {
    var addressEntity: AddressEntity? = null
}
