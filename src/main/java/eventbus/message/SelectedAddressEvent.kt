/*
 * address starts null and must be assigned after construction to carry anything.
 */
package eventbus.message

import com.pellavia.yinji.mine.moudle.AddressEntity

class SelectedAddressEvent : BaseEvent() {
    var address: AddressEntity? = null
}
