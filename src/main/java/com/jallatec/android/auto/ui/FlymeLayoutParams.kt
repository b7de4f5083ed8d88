/*
 * Reads and writes an int field named meizuFlags on a WindowManager.LayoutParams, and static flag
 * constants on that class, all through reflection. disableStatusBar reads the gesture and status
 * bar flag constants plus the current meizuFlags, then sets or clears those bits and writes the
 * result back. Missing fields come back as -1, and when meizuFlags itself is missing the params
 * are left unchanged. The static lookup walks up the superclasses, while instance reads and writes
 * look only at fields declared directly on LayoutParams.
 */
package com.jallatec.android.auto.ui

import android.view.WindowManager
import com.jallatec.android.auto.base.utils.LogUtils

class FlymeLayoutParams(private val mOriginalParams: WindowManager.LayoutParams) {

    /**
     * Always LayoutParams itself. Because getDeclaredField is used, inherited fields are not found
     * through this path.
     */
    private val originalClass: Class<*>
        get() = WindowManager.LayoutParams::class.java

    /**
     * Returns null when getField reports the field missing. Null arguments still throw
     * IllegalArgumentException.
     */
    private fun getValue(originalObject: Any, valueName: String): Any? {
        try {
            return getField(originalObject, originalClass, valueName)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * The getter returns -1 when the field is absent and otherwise parses its text form, for
     * example an Int 5 gives "5" and then 5. The setter ignores setField's boolean result, so a
     * failed write does nothing.
     */
    var meizuFlags: Int
        get() {
            val value = getValue(mOriginalParams, MEIZU_FLAG_NAME) ?: return -1
            return Integer.parseInt(value.toString())
        }
        set(value) {
            // 将修改过的值保存到original
            setField(mOriginalParams, originalClass, MEIZU_FLAG_NAME, value)
        }

    private fun getStaticValue(originalClassName: String, valueName: String): Any? {
        try {
            return getStaticField(originalClassName, valueName)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns -1 when the constant is not found in LayoutParams or any of its superclasses.
     */
    fun getFlag(flagName: String): Int {
        val value = getStaticValue(ORIGINAL_CLASS_NAME, flagName) ?: return -1
        return Integer.parseInt(value.toString())
    }

    companion object {
        private val TAG = "FlymeLayoutParams"
        /**
         * 魅族 flag
         */
        private val MEIZU_FLAG_NAME = "meizuFlags"
        /**
         * 设置无状态栏  Flag
         */
        private val MEIZU_FLAG_BLOCK_STATUS_BAR = "MEIZU_FLAG_BLOCK_STATUS_BAR"
        /**
         * 设置无手势  Flag
         */
        private val MEIZU_FLAG_BLOCK_SYSTEM_GESTURE = "MEIZU_FLAG_BLOCK_SYSTEM_GESTURE"
        /**
         * 设置无导航栏  Flag
         */
        private val MEIZU_FLAG_BLOCK_NAVIGATION_BAR = "MEIZU_FLAG_BLOCK_NAVIGATION_BAR"
        /**
         * 设置禁止通知  Flag
         */
        private val MEIZU_FLAG_BLOCK_HEADS_UP_NOTIFICATION = "MEIZU_FLAG_BLOCK_HEADS_UP_NOTIFICATION"
        /**
         * The binary name of the nested class, in the form Class.forName accepts.
         */
        private val ORIGINAL_CLASS_NAME = WindowManager.LayoutParams::class.java!!.name

        /**
         * 关闭状态栏和手势的设置
         * @param layoutParams
         * @param isDisable
         */
        fun disableStatusBar(layoutParams: WindowManager.LayoutParams?, isDisable: Boolean) {
            if (layoutParams == null) {
                LogUtils.d(TAG, "disableStatusBar: LayoutParams is null")
                return
            }
            val flymeLayoutParams = FlymeLayoutParams(layoutParams)
            val blockGestureFlag = flymeLayoutParams.getFlag(MEIZU_FLAG_BLOCK_SYSTEM_GESTURE)
            val blockStatusBarFlag = flymeLayoutParams.getFlag(MEIZU_FLAG_BLOCK_STATUS_BAR)
            val meizuParamFlags = flymeLayoutParams.meizuFlags
            LogUtils.d(TAG, "isDisable:$isDisable" +
                    ", Set Global Gesture Prohibition blockGestureFlag : $blockGestureFlag blockStatusBarFlag: $blockStatusBarFlag meizuParamFlags: $meizuParamFlags")
            // -1 means the field could not be read, so nothing is written.
            if (meizuParamFlags != -1) {
                // For example, with meizuFlags 0x1, gesture 0x4 and status bar 0x2, disabling
                // writes 0x7, and enabling from 0x7 writes 0x7 and ~0x4 and ~0x2, which is 0x1.
                if (isDisable) {
                    //isDisable为true表示需要禁制滑动手势
                    flymeLayoutParams.meizuFlags = meizuParamFlags or blockGestureFlag or blockStatusBarFlag
                } else {
                    flymeLayoutParams.meizuFlags = meizuParamFlags and blockGestureFlag.inv() and blockStatusBarFlag.inv()
                }
            }
        }

        /**
         * Any reflection failure, including access errors, is rethrown as NoSuchFieldException.
         * Only fields declared by desClass itself are searched.
         */
        @Throws(NoSuchFieldException::class)
        fun getField(desObj: Any?, desClass: Class<*>?, fieldName: String?): Any {
            if (desObj == null || desClass == null || fieldName == null) {
                throw IllegalArgumentException("parameter can not be null!")
            }
            val value: Any
            try {
                val field = desClass.getDeclaredField(fieldName)
                field.isAccessible = true
                value = field.get(desObj)
            } catch (ex: Exception) {
                throw NoSuchFieldException(fieldName)
            }

            return value
        }

        /**
         * A missing class is rethrown as IllegalArgumentException rather than
         * NoSuchFieldException, so getStaticValue does not catch it.
         */
        @Throws(NoSuchFieldException::class)
        fun getStaticField(className: String?, fieldName: String?): Any {
            if (className == null || fieldName == null) {
                throw IllegalArgumentException("parameter can not be null!")
            }
            try {
                val clazz = Class.forName(className)
                // The Class object is passed as the instance. For a static field, Field.get
                // ignores the instance argument.
                return getFieldStepwise(clazz, clazz, fieldName)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("className not found")
            }

        }

        /**
         * Reports failure by returning false instead of throwing. Null arguments still throw.
         */
        fun setField(desObj: Any?, desClass: Class<*>?, fieldName: String?, value: Any?): Boolean {
            if (desObj == null || desClass == null || fieldName == null) {
                throw IllegalArgumentException("parameter can not be null!")
            }
            var ret = false
            try {
                val field = desClass.getDeclaredField(fieldName)
                field.isAccessible = true
                field.set(desObj, value)
                ret = true
            } catch (ex: Exception) {
                ret = false
            }

            return ret
        }

        /**
         * 从给定类开始沿父类逐级查找字段。
         * @param desObj
         * @param rootClass
         * @param fieldName
         * @return
         * @throws NoSuchFieldException
         */
        @Throws(NoSuchFieldException::class)
        private fun getFieldStepwise(desObj: Any?, rootClass: Class<*>?, fieldName: String): Any {
            var rootClass = rootClass
            // Walks up the class chain. Object's superclass is null, which ends the loop.
            while (rootClass != null) {
                try {
                    return getField(desObj, rootClass, fieldName)
                } catch (e: NoSuchFieldException) {
                    try {
                        rootClass = rootClass!!.superclass
                    } catch (ninner: Exception) {
                        rootClass = null
                    }

                }

            }
            // Reached only after every class in the chain lacked the field.
            throw NoSuchFieldException(fieldName)
        }
    }
}
