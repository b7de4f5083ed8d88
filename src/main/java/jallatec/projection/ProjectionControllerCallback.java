/*
 * Marker binder interface for controller callbacks; it adds nothing beyond asBinder from
 * IInterface.
 */
package jallatec.projection;

import android.os.IInterface;

public interface ProjectionControllerCallback extends IInterface {

}
