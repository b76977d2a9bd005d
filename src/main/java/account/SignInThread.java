package account;

import com.soltator.restmanager.jsonModels.OAuth;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import app.events.OptionalTextHolder;
import app.events.LoginFailedEvent;
import components.AccountRepository;
import retrofit2.Response;

/**
 * Signs in with email and password through the account repository off the main thread. The result
 * arrives only as an EventBus event: OptionalTextHolder on success, LoginFailedEvent with the failed
 * response otherwise (null on an I/O error).
 */
public final class SignInThread extends Thread {
    public final String email;
    public final String password;
    public final AccountRepository accountRepository;

    public SignInThread(String email, String password, AccountRepository accountRepository) {
        this.email = email;
        this.password = password;
        this.accountRepository = accountRepository;
    }

    @Override
    public void run() {
        try {
            Response<OAuth> response = accountRepository.signIn(email, password);
            if (response.isSuccessful()) {
                EventBus.getDefault().post(new OptionalTextHolder());
            } else {
                EventBus.getDefault().post(new LoginFailedEvent(response));
            }
        } catch (IOException e) {
            EventBus.getDefault().post(new LoginFailedEvent(null));
        }
    }
}
