package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.databinding.StdCodeBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Looks up a code by place name and a place name by code in an asset of "Place,Code" lines.
 * ISDCode reuses this screen on its own asset and title.
 */
public class STDCode extends AppCompatActivity {

    private StdCodeBinding binding;

    protected String getFileName() {
        return "std_codes.txt";
    }

    protected String getTitleText() {
        return "STD Code";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = StdCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        VALTAVAN_MyUtils.setback(this);
        initUI();
    }

    private void initUI() {
        binding.topPanel.settitle.setText(getTitleText());
        // Place name -> code, compared ignoring case.
        binding.tvFindCity.setOnClickListener(view -> {
            String result = search(binding.etCity.getText().toString().trim(), 0);
            if (result != null) binding.tvCity.setText(result);
        });
        // Code -> place name, compared exactly.
        binding.tvFindCode.setOnClickListener(view -> {
            String result = search(binding.etCode.getText().toString().trim(), 1);
            if (result != null) binding.tvCode.setText(result);
        });
    }

    /**
     * Returns the other column of the first line whose column `column` matches the text, or null
     * after a toast when the text is empty or nothing matches.
     */
    private String search(String text, int column) {
        if (text.isEmpty()) {
            Toast.makeText(this, "Field cannot be empty", Toast.LENGTH_SHORT).show();
            return null;
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open(getFileName()), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                String[] parts = line.split(",");
                if (parts.length < 2) continue;
                String value = parts[column].trim();
                if (column == 0 ? value.equalsIgnoreCase(text) : value.equals(text)) {
                    return parts[1 - column].trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "No record found", Toast.LENGTH_SHORT).show();
        return null;
    }
}
