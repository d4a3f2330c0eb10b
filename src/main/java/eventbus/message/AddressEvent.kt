/*
 * Wraps one mutable AddressEntity; Java serialization also needs AddressEntity to be Serializable.
 */
package eventbus.message

import com.pellavia.yinji.mine.moudle.AddressEntity
import java.io.Serializable

class AddressEvent (var addressEntity: AddressEntity): BaseEvent(), Serializable{
}
