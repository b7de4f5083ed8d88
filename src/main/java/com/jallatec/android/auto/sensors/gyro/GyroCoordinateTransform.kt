/*
 * Rotates a three-component vector by angles about the X, Y and Z axes, with the six
 * GYRO_ROTATION_TYPE constants choosing the order in which the per-axis rotations are combined.
 * transform builds one rotation matrix per axis from radian angles and multiplies them in the
 * chosen order with matrixMultiply. It then applies the product to the vector with
 * matrixVectorMultiply. testGyroTransform runs all six orders on one fixed sample and logs the
 * results.
 */
package com.jallatec.android.auto.sensors.gyro

import com.jallatec.android.auto.base.utils.LogUtils
import kotlin.math.cos
import kotlin.math.sin

object GyroCoordinateTransform {

    private const val TAG = "GyroCoordinateTransform"
    public const val GYRO_ROTATION_TYPE_XYZ = 1
    public const val GYRO_ROTATION_TYPE_XZY = 2
    public const val GYRO_ROTATION_TYPE_YXZ = 3
    public const val GYRO_ROTATION_TYPE_YZX = 4
    public const val GYRO_ROTATION_TYPE_ZXY = 5
    public const val GYRO_ROTATION_TYPE_ZYX = 6

    /**
     * Converts the sample angles from degrees to radians before calling transform, because
     * transform expects radians, and logs the six results at warning level.
     */
    fun testGyroTransform() {
        val originData = doubleArrayOf(
            8.762778,
            -3.6631286,
            1.2162545
        ) // Input vector in Coordinate System A

        val angles = doubleArrayOf(
            Math.toRadians(10.514),
            Math.toRadians(80.080),
            Math.toRadians(-157.150)
        ) // Rotation angles

        var vectorInCoordinateSystem =
            transform(GYRO_ROTATION_TYPE_XZY, originData, angles) // Get vector in Coordinate System B


        val vectorInCoordinateSystemXYZ =
            transform(GYRO_ROTATION_TYPE_XYZ, originData, angles) // Get vector in Coordinate System B

        val vectorInCoordinateSystemYXZ =
            transform(GYRO_ROTATION_TYPE_YXZ, originData, angles) // Get vector in Coordinate System B

        val vectorInCoordinateSystemYZX =
            transform(GYRO_ROTATION_TYPE_YZX, originData, angles) // Get vector in Coordinate System B

        val vectorInCoordinateSystemZXY =
            transform(GYRO_ROTATION_TYPE_ZXY, originData, angles) // Get vector in Coordinate System B

        val vectorInCoordinateSystemZYX =
            transform(GYRO_ROTATION_TYPE_ZYX, originData, angles) // Get vector in Coordinate System B

        LogUtils.w(
            TAG, """
     Vector in coordinate system vectorXZY: [${vectorInCoordinateSystem[0]}, ${vectorInCoordinateSystem[1]}, ${vectorInCoordinateSystem[2]}
     Vector in coordinate system vectorXYZ: [${vectorInCoordinateSystemXYZ[0]}, ${vectorInCoordinateSystemXYZ[1]}, ${vectorInCoordinateSystemXYZ[2]}
     Vector in coordinate system vectorYXZ: [${vectorInCoordinateSystemYXZ[0]}, ${vectorInCoordinateSystemYXZ[1]}, ${vectorInCoordinateSystemYXZ[2]}
     Vector in coordinate system vectorYZX: [${vectorInCoordinateSystemYZX[0]}, ${vectorInCoordinateSystemYZX[1]}, ${vectorInCoordinateSystemYZX[2]}
     Vector in coordinate system vectorZXY: [${vectorInCoordinateSystemZXY[0]}, ${vectorInCoordinateSystemZXY[1]}, ${vectorInCoordinateSystemZXY[2]}
     Vector in coordinate system vectorZYX: [${vectorInCoordinateSystemZYX[0]}, ${vectorInCoordinateSystemZYX[1]}, ${vectorInCoordinateSystemZYX[2]}]
     """.trimIndent()
        )
    }

    /**
     * @param type:
     *       1: GYRO_ROTATION_TYPE_XYZ
     *       2: GYRO_ROTATION_TYPE_XZY
     *       3: GYRO_ROTATION_TYPE_YXZ
     *       4: GYRO_ROTATION_TYPE_YZX
     *       5: GYRO_ROTATION_TYPE_ZXY
     *       6: GYRO_ROTATION_TYPE_ZYX
     */
    fun transform(type: Int, originData: DoubleArray, angles: DoubleArray): DoubleArray {
        // angles needs at least three entries, read as X, Y and Z in radians. originData should
        // have exactly three, because a longer array indexes past the three columns of the matrix
        // and a shorter one leaves later columns unused.
        val xAngle = angles[0]
        val yAngle = angles[1]
        val zAngle = angles[2]

        // 创建绕X轴的旋转矩阵
        val RX = arrayOf(
            doubleArrayOf(1.0, 0.0, 0.0),
            doubleArrayOf(0.0, cos(xAngle), -sin(xAngle)),
            doubleArrayOf(0.0, sin(xAngle), cos(xAngle))
        )

        // 创建绕y轴的旋转矩阵
        val RY = arrayOf(
            doubleArrayOf(cos(yAngle), 0.0, sin(yAngle)),
            doubleArrayOf(0.0, 1.0, 0.0),
            doubleArrayOf(-sin(yAngle), 0.0, cos(yAngle))
        )

        // 创建绕z轴的旋转矩阵
        val RZ = arrayOf(
            doubleArrayOf(cos(zAngle), -sin(zAngle), 0.0),
            doubleArrayOf(sin(zAngle), cos(zAngle), 0.0),
            doubleArrayOf(0.0, 0.0, 1.0)
        )

        // The type letters give the left-to-right product, so for XYZ the vector is rotated by RZ
        // first, then RY, then RX, and any unknown type falls back to the XYZ order. For example,
        // with only zAngle at 90 degrees, RZ maps (1, 0, 0) to (0, 1, 0). With all angles at 0,
        // every matrix is the identity and the vector comes back unchanged.
        val rotationMatrix: Array<DoubleArray> = when (type) {
            GYRO_ROTATION_TYPE_XYZ ->
                matrixMultiply(RX, matrixMultiply(RY, RZ))

            GYRO_ROTATION_TYPE_XZY ->
                // 按照XZY的顺序组成旋转矩阵
                matrixMultiply(RX, matrixMultiply(RZ, RY))

            GYRO_ROTATION_TYPE_YXZ ->
                matrixMultiply(RY, matrixMultiply(RX, RZ))

            GYRO_ROTATION_TYPE_YZX ->
                matrixMultiply(RY, matrixMultiply(RZ, RX))

            GYRO_ROTATION_TYPE_ZXY ->
                matrixMultiply(RZ, matrixMultiply(RX, RY))

            GYRO_ROTATION_TYPE_ZYX ->
                matrixMultiply(RZ, matrixMultiply(RY, RX))

            else -> matrixMultiply(RX, matrixMultiply(RY, RZ))
        }

        // 应用旋转矩阵到原始数据上，获取新坐标下的向量
        return matrixVectorMultiply(rotationMatrix, originData)
    }

    // 矩阵相乘
    private fun matrixMultiply(a: Array<DoubleArray>, b: Array<DoubleArray>): Array<DoubleArray> {
        // Assumes the column count of a equals m2, the row count of b, and the result is m1 by n1.
        val m1 = a.size
        val n1 = b[0].size
        val m2 = b.size
        // New DoubleArrays start at 0.0, so the += below accumulates each dot product from zero.
        val result = Array(m1) { DoubleArray(n1) }

        for (i in 0..<m1) {
            for (j in 0..<n1) {
                for (k in 0..<m2) {
                    result[i][j] += a[i][k] * b[k][j]
                }
            }
        }

        return result
    }

    // 矩阵与向量相乘
    private fun matrixVectorMultiply(matrix: Array<DoubleArray>, vector: DoubleArray): DoubleArray {
        // One output entry per matrix row, each being the dot product of that row with the vector.
        val m = matrix.size
        val n = vector.size
        val result = DoubleArray(m)

        for (i in 0..<m) {
            for (j in 0..<n) {
                result[i] += matrix[i][j] * vector[j]
            }
        }

        return result
    }
}
