package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import valtavan.bvb.familylocatorgpstracker.R;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanPolicyBinding;

/**
 * Shows the privacy policy page inside the app.
 */
public class VALTAVAN_Policy extends AppCompatActivity {

    private ValtavanPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ValtavanPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Links open inside this WebView instead of handing off to a browser.
        binding.web.setWebViewClient(new WebViewClient());
        binding.web.loadUrl(getString(R.string.privacy_link));
    }
}
