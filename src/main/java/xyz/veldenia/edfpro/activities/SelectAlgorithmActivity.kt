/*
 * Lets the user pick a cipher algorithm, mode and padding, type an initialization vector, and
 * store all four in preferences. In onCreate the listeners are attached first and the stored
 * values are loaded afterwards. Loading checks the matching radio buttons and fills the IV field,
 * and each later radio change rewrites one of the three selection fields. Saving re-reads the IV,
 * checks its length against the chosen algorithm, writes the preferences, emits true on the shared
 * subject and closes the screen.
 */
package xyz.veldenia.edfpro.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import xyz.veldenia.edfpro.R
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.extension.ActivityExtension.startActivityWithBottomInAnimation
import xyz.veldenia.common.constants.CryptoConstants
import xyz.veldenia.common.databinding.ActivitySelectAlgorithmBinding
import xyz.veldenia.edfpro.utils.AppInfoUtil
import xyz.veldenia.edfpro.utils.PreferenceUtils

class SelectAlgorithmActivity : BaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private lateinit var binding: ActivitySelectAlgorithmBinding
    /**
     * Page opened through an ACTION_VIEW intent when ivOpenInBrowser is tapped.
     */
    private var wikipediaUrl: String = "https://en.wikipedia.org/wiki/Initialization_vector"

    /**
     * Selections are held as enum constant names such as "AES" so they compare directly with the
     * strings kept in preferences; they stay empty until loadCryptoInfo runs.
     */
    private var cryptoAlgorithm: String = ""
    private var cryptoMode: String = ""
    private var cryptoPadding: String = ""
    private var cryptoIV: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAlgorithmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadCryptoInfo()
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener(this)
        binding.segmentedGroupCryptoAlgorithm.setOnCheckedChangeListener(this)
        binding.segmentedGroupCryptoPadding.setOnCheckedChangeListener(this)
        binding.segmentedGroupCryptoMode.setOnCheckedChangeListener(this)
        binding.ivOpenInBrowser.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)

        // A package name containing "pro" in any letter case makes the button a save action,
        // otherwise an upgrade prompt; onClick repeats the same test to choose the behaviour.
        if (packageName.contains("pro",true)) {
            binding.btnSave.text = getString(R.string.label_save)
        } else {
            binding.btnSave.text = getString(R.string.label_upgrade_to_pro)
        }

    }

    private fun loadCryptoInfo() {
        cryptoAlgorithm = PreferenceUtils.getCryptoAlgorithmFromPref()
        cryptoMode = PreferenceUtils.getCryptoModeFromPref()
        cryptoPadding = PreferenceUtils.getCryptoPaddingFromPref()
        cryptoIV = PreferenceUtils.getCryptoIVFromPref()

        // Listeners are already attached, so checking a button here also fires onCheckedChanged,
        // which writes the same name back into the field. A stored value that matches no case
        // checks nothing, and the field keeps that raw value.
        when(cryptoAlgorithm) {
            CryptoConstants.CryptoAlgorithm.AES.name -> binding.radioBtnAES.isChecked = true
            CryptoConstants.CryptoAlgorithm.Blowfish.name -> binding.radioBtnBlowfish.isChecked = true
            CryptoConstants.CryptoAlgorithm.DES.name -> binding.radioBtnDES.isChecked = true
        }

        when(cryptoMode) {
            CryptoConstants.CryptoMode.CBC.name -> binding.radioBtnCBC.isChecked = true
            CryptoConstants.CryptoMode.CFB.name -> binding.radioBtnCFB.isChecked = true
            CryptoConstants.CryptoMode.CTR.name -> binding.radioBtnCTR.isChecked = true
            CryptoConstants.CryptoMode.CTS.name -> binding.radioBtnCTS.isChecked = true
            CryptoConstants.CryptoMode.ECB.name -> binding.radioBtnECB.isChecked = true
            CryptoConstants.CryptoMode.DFB.name -> binding.radioBtnDFB.isChecked = true
        }

        when(cryptoPadding) {
            CryptoConstants.CryptoPadding.ISO10126Padding.name -> binding.radioBtnISOPadding.isChecked = true
            CryptoConstants.CryptoPadding.NoPadding.name -> binding.radioBtnNoPadding.isChecked = true
            CryptoConstants.CryptoPadding.PKCS5Padding.name -> binding.radioBtnPKCSPadding.isChecked = true
        }

        binding.etIV.setText(cryptoIV)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivOpenInBrowser -> {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(wikipediaUrl)
                startActivityWithBottomInAnimation(this,i)
            }
            R.id.btnSave -> {
                if (packageName.contains("pro",true)) {
                    // The IV is read from the text field at save time, so edits made after loading
                    // are used; an empty value only sets an error and stores nothing.
                    cryptoIV = binding.etIV.text.toString()
                    if (cryptoIV.isEmpty()) {
                        binding.etIV.error = getString(R.string.msg_enter_iv)
                    } else {
                        // Length is counted in characters. For example, "abcdefgh" has 8, so it
                        // passes for Blowfish or DES but fails for AES, which shows the length
                        // message formatted with 16.
                        if (cryptoAlgorithm == CryptoConstants.CryptoAlgorithm.AES.name) {
                            if (cryptoIV.length == 16) {
                                saveCryptoInfoFinishActivity()
                            } else {
                                binding.etIV.error = String.format(getString(R.string.msg_iv_length),16)
                            }
                        } else if (cryptoAlgorithm == CryptoConstants.CryptoAlgorithm.Blowfish.name
                            || cryptoAlgorithm == CryptoConstants.CryptoAlgorithm.DES.name) {
                            if (cryptoIV.length == 8) {
                                saveCryptoInfoFinishActivity()
                            } else {
                                binding.etIV.error = String.format(getString(R.string.msg_iv_length),8)
                            }
                        }
                    }
                } else {
                    // Without "pro" in the package name the button hands over to
                    // AppInfoUtil.openProApp instead of saving.
                    AppInfoUtil.openProApp(this)
                }
            }
        }
    }

    private fun saveCryptoInfoFinishActivity() {
        // Clears any earlier length error first. All four values are written before the emit, so a
        // subscriber that reads preferences when true arrives sees the new settings.
        binding.etIV.error = null
        PreferenceUtils.setCryptoAlgorithmToPref(cryptoAlgorithm)
        PreferenceUtils.setCryptoModeToPref(cryptoMode)
        PreferenceUtils.setCryptoPaddingToPref(cryptoPadding)
        PreferenceUtils.setCryptoIVToPref(cryptoIV)
        valueChangeSubject.onNext(true)
        finish()
    }

    /**
     * Reads the group's checkedRadioButtonId rather than checkedId; a null group or an unmatched
     * id leaves the fields unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(group?.id) {
            R.id.segmentedGroupCryptoAlgorithm -> {
                when(group.checkedRadioButtonId) {
                    R.id.radioBtnAES -> cryptoAlgorithm = CryptoConstants.CryptoAlgorithm.AES.name
                    R.id.radioBtnBlowfish -> cryptoAlgorithm = CryptoConstants.CryptoAlgorithm.Blowfish.name
                    R.id.radioBtnDES -> cryptoAlgorithm = CryptoConstants.CryptoAlgorithm.DES.name
                }
            }
            R.id.segmentedGroupCryptoMode -> {
                when(group.checkedRadioButtonId) {
                    R.id.radioBtnCBC -> cryptoMode = CryptoConstants.CryptoMode.CBC.name
                    R.id.radioBtnCFB -> cryptoMode = CryptoConstants.CryptoMode.CFB.name
                    R.id.radioBtnCTR -> cryptoMode = CryptoConstants.CryptoMode.CTR.name
                    R.id.radioBtnCTS -> cryptoMode = CryptoConstants.CryptoMode.CTS.name
                    R.id.radioBtnDFB -> cryptoMode = CryptoConstants.CryptoMode.DFB.name
                    R.id.radioBtnECB -> cryptoMode = CryptoConstants.CryptoMode.ECB.name
                }
            }
            R.id.segmentedGroupCryptoPadding -> {
                when(group.checkedRadioButtonId) {
                    R.id.radioBtnISOPadding -> cryptoPadding = CryptoConstants.CryptoPadding.ISO10126Padding.name
                    R.id.radioBtnNoPadding -> cryptoPadding = CryptoConstants.CryptoPadding.NoPadding.name
                    R.id.radioBtnPKCSPadding -> cryptoPadding = CryptoConstants.CryptoPadding.PKCS5Padding.name
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it. As a PublishSubject it delivers
         * true only to observers already subscribed when the save happens and replays nothing to
         * later ones.
         */
        private val valueChangeSubject: PublishSubject<Boolean> = PublishSubject.create()
        /**
         * hide() hands out a read-only Observable, so callers can subscribe but cannot emit.
         */
        private val valueChange = valueChangeSubject.hide()
        fun getValueChange(): Observable<Boolean> { return valueChange }

        fun launchActivity(context: Context): Intent {
            return Intent(context,SelectAlgorithmActivity::class.java)
        }
    }
}
