/*
 * Bus event that carries a non-null AddressEntity and is Serializable.
 */
package bean

import com.pellavia.yinji.mine.moudle.AddressEntity
import java.io.Serializable

class AddressEvent(var addressEntity: AddressEntity) : BusEvent(), Serializable
