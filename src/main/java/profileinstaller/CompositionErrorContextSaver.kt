/*
 * Logs profile-install diagnostics and results under the "ProfileInstaller" tag, and also serves
 * as a coroutine context key. The `id` value picks the behaviour: 4 silences both callbacks, and
 * 25 gives a fixed `toString` name. The companion's helpers do not depend on any instance.
 * `createTypeface` builds a typeface from an optional family, a weight and a style flag.
 * `interpolate` maps a signed value through a piecewise-linear table.
 */
package profileinstaller

import android.graphics.Typeface
import android.util.Log
import androidx.compose.ui.text.font.FontWeight
import androidx.profileinstaller.ProfileInstaller
import kotlin.math.abs
import kotlin.math.sign

class CompositionErrorContextSaver(@JvmField val id: Int) : ProfileInstaller.DiagnosticsCallback, kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {

	private fun noOp() {}
	private fun noOp(i: Int, details: Any?) {}

	override fun onDiagnosticReceived(code: Int, data: Any?) {
		when (id) {
			4 -> {}
			else -> {
				// Codes not listed here log an empty message.
				val msg = when (code) {
					ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
					ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
					ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
					ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
					ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
					else -> ""
				}
				Log.d("ProfileInstaller", msg)
			}
		}
	}

	override fun onResultReceived(i: Int, obj: Any?) {
		when (id) {
			4 -> {}
			else -> {
				val msg = when (i) {
					1 -> "RESULT_INSTALL_SUCCESS"
					2 -> "RESULT_ALREADY_INSTALLED"
					3 -> "RESULT_UNSUPPORTED_ART_VERSION"
					4 -> "RESULT_NOT_WRITABLE"
					5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
					6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
					7 -> "RESULT_IO_EXCEPTION"
					8 -> "RESULT_PARSE_EXCEPTION"
					10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
					11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
					else -> ""
				}
				// Codes 6, 7 and 8 are logged as errors, with `obj` passed as the throwable; for
				// other codes `obj` is ignored.
				if (i == 7 || i == 8 || i == 6) {
					Log.e("ProfileInstaller", msg, obj as Throwable?)
				} else {
					Log.d("ProfileInstaller", msg)
				}
			}
		}
	}

	override fun toString(): String {
		return when (id) {
			25 -> "CompositionErrorContext"
			else -> super.toString()
		}
	}

	companion object {
		@JvmStatic
		fun createTypeface(
			monoFontFamilyName: String?,
			weight: FontWeight,
			style: Int
		): Typeface {
			// Returns the plain default only for style 0, Normal weight and no family name; style
			// 1 selects italic in the weighted create below.
			return if (style == 0 && weight == FontWeight.Normal && (monoFontFamilyName == null || monoFontFamilyName.isEmpty())) {
				Typeface.DEFAULT
			} else {
				// Create the base typeface
				val baseTypeface =
					if (monoFontFamilyName != null) Typeface.create(
						monoFontFamilyName,
						Typeface.NORMAL
					) else Typeface.DEFAULT

				return Typeface.create(
					baseTypeface,
					weight.weight,
					style == 1
				)
			}
		}

		@JvmStatic
		fun interpolate(value: Float, keyRates: FloatArray, savedRates: FloatArray): Float {
			// The table is searched by magnitude and the result is re-signed, so negative inputs
			// mirror positive ones; `keyRates` must be ascending.
			val sign = sign(value)
			val abs = abs(value)

			val searchResult = keyRates.binarySearch(abs)
			if (searchResult >= 0) {
				return savedRates[searchResult] * sign
			}

			// This is the index of the largest key below `abs`, or -1 if `abs` is below the first
			// key; for keys [1,2,4] and abs 3, the search returns -3, giving index 1.
			val index = -(searchResult + 1) - 1

			// Past the last key, the value is scaled by the slope from the origin: with last key 4
			// and rate 8, a value of -6 gives -12.
			if (index >= keyRates.size - 1) {
				// The value is above the highest key; scale it linearly.
				val outRate = savedRates[keyRates.size - 1]
				val inRate = keyRates[keyRates.size - 1]

				if (inRate == 0f) {
					return 0f
				}
				return outRate / inRate * value
			}

			// Below the first key, the segment starts at (0, 0).
			val (inRateLow, inRateHigh, outRateLow, outRateHigh) = if (index == -1) {
				arrayOf(0f, keyRates[0], 0f, savedRates[0])
			} else {
				arrayOf(
					keyRates[index],
					keyRates[index + 1],
					savedRates[index],
					savedRates[index + 1]
				)
			}

			// For keys [1,2,4], rates [10,20,60] and abs 3: the ratio is 0.5, giving 20 + 40 × 0.5
			// = 40.
			val interRateRatio =
				if (inRateHigh == inRateLow) 0f else (abs - inRateLow) / (inRateHigh - inRateLow)
			val outRate = outRateLow + (outRateHigh - outRateLow) * interRateRatio.coerceIn(
				0f,
				1f
			)
			return sign * outRate
		}

		/**
		 * This is a shared, mutable slot that nothing here assigns.
		 */
		@JvmField
		var instance: CompositionErrorContextSaver? = null
	}
}
