#!/usr/bin/env bash
# Instala (se faltar) e inicia o servidor Firebird 3 deste computador, dá ao SYSDBA a senha das
# configurações e cria o banco uma vez a partir do esquema.
# Uso: scripts/iniciar_banco.sh [caminho do banco]   (padrão: FB_LOCAL de configuracoes.properties)
set -euo pipefail
cd "$(dirname "$0")/.."
conf() { sed -n "s/^$1=//p" configuracoes.properties | tr -d '\r'; }
BANCO=${1:-$(conf FB_LOCAL)}
USUARIO=$(conf FB_USUARIO)
SENHA=$(conf FB_SENHA)
TERMINAL=$(conf SYSTEM_ID)

if [ ! -x /usr/sbin/fbguard ] || ! command -v isql-fb >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq firebird3.0-server firebird3.0-utils
fi

mkdir -p /run/firebird3.0
chown firebird:firebird /run/firebird3.0
if ! pgrep -x fbguard >/dev/null; then
    runuser -u firebird -- /usr/sbin/fbguard -daemon -forever
fi
for _ in $(seq 1 30); do
    (exec 3<>/dev/tcp/127.0.0.1/3050) 2>/dev/null && break
    sleep 1
done

sql() { isql-fb -q -ch UTF8 "$@"; }
if ! gsec -user "$USUARIO" -password "$SENHA" -database localhost:security.db -display "$USUARIO" >/dev/null 2>&1; then
    . /etc/firebird/3.0/SYSDBA.password
    gsec -user SYSDBA -password "$ISC_PASSWORD" -database localhost:security.db -modify "$USUARIO" -pw "$SENHA"
    sed -i "s/^ISC_PASSWORD=.*/ISC_PASSWORD=\"$SENHA\"/" /etc/firebird/3.0/SYSDBA.password
fi

if [ ! -e "$BANCO" ]; then
    { echo "create database 'localhost:$BANCO' user '$USUARIO' password '$SENHA' default character set UTF8;"
      cat src/main/resources/banco_de_dados/Banco_Hoteis.sql
      echo "insert into CONFIGURACOES(CONFIG_MAC, CONFIG_HOTEIS_QUARTOS_LINHA) values('$TERMINAL', 8);"
      echo "commit;"
    } | sql
    echo "Banco criado: $BANCO"
fi
